/*
 * Immutable pair of drawable resource ids fixed by the constructor; FrameAdapter shows getImgId,
 * and no id is checked here.
 */
package talvitia.newyear;

/**
 * One cell of the frame grid: the drawable shown in the grid and the frame drawable the editor
 * puts over the photo.
 */
public class FrameModel {
    private int imgId;
    private int frmId;

    public FrameModel(int imgId, int frmId) {
        this.imgId = imgId;
        this.frmId = frmId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getFrmId() {
        return frmId;
    }
}

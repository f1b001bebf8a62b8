/*
 * Creates empty files with set modification times in the save folder and checks MainActivity's
 * grid: newest first, the click extras and the Start button. It also checks that a file deleted
 * while the screen is paused is gone after resume.
 */
package talvitia.newyear;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Empty files are enough: the grid counts and orders them even though they do not decode.
     */
    private File savedPhoto(String name, long lastModified) throws Exception {
        File file = new File(EditPhotoActivity.getSaveFolder(RuntimeEnvironment.getApplication()), name);
        file.createNewFile();
        file.setLastModified(lastModified);
        return file;
    }

    @Test
    public void gridShowsSavedPhotosNewestFirstAndStartOpensFrames() throws Exception {
        // Times of 1,000,000 and 2,000,000 ms fix the order whatever order the folder listing
        // returns.
        File older = savedPhoto("older.jpg", 1_000_000L);
        File newer = savedPhoto("newer.jpg", 2_000_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridPhotos);
        assertEquals(2, grid.getAdapter().getCount());

        // Cell 1 is the older file; the whole sorted array goes along with index 1, not just that
        // one path.
        grid.performItemClick(null, 1, 1);
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertArrayEquals(new String[]{newer.getAbsolutePath(), older.getAbsolutePath()},
                full.getStringArrayExtra("filepath"));
        assertEquals(1, full.getIntExtra("position", -1));

        activity.findViewById(R.id.ivStart).performClick();
        assertEquals(FrameList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletedPhotoIsGoneOnResume() throws Exception {
        File photo = savedPhoto("only.jpg", 1_000_000L);
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridPhotos);
        assertEquals(1, grid.getAdapter().getCount());

        photo.delete();
        // The grid view is the same object, and onResume gave it a new adapter, which getAdapter
        // returns.
        controller.pause().resume();
        assertEquals(0, grid.getAdapter().getCount());
    }
}

/*
 * Checks that FrameList's grid holds 40 frames and that a tap starts EditPhotoActivity with the
 * tapped frame's drawable in "FrmID". Also checks, through reflection, that failed ads share one
 * retry budget.
 */
package talvitia.newyear;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    /**
     * Clicks the grid cell directly, takes the editor intent FrameList started and returns its
     * FrmID, or 0 when absent.
     */
    private int tapFrame(FrameList activity, int position) {
        ((GridView) activity.findViewById(R.id.grid_Frame)).performItemClick(null, position, position);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        return editor.getIntExtra("FrmID", 0);
    }

    @Test
    public void gridShowsFortyFramesAndTapOpensTheEditorWithThatFrame() {
        FrameList activity = Robolectric.buildActivity(FrameList.class).setup().get();
        assertEquals(40, ((GridView) activity.findViewById(R.id.grid_Frame)).getAdapter().getCount());

        assertEquals(R.drawable.frame35, tapFrame(activity, 0));
        assertEquals(R.drawable.frame52, tapFrame(activity, 17));
    }

    @Test
    public void failedAdsStopAfterThreeRetriesShared() throws Exception {
        FrameList activity = Robolectric.buildActivity(FrameList.class).setup().get();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // retryCount is private, so it is read by reflection. The test relies on ad loads failing
        // here and on idle running the posted retries until the count stops at 3.
        Field retryCount = FrameList.class.getDeclaredField("retryCount");
        retryCount.setAccessible(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, retryCount.getInt(activity));

        // The interstitial on a frame tap fails too, and finds the budget spent.
        tapFrame(activity, 0);
        // The count is still 3 after the tap's interstitial also fails, and the activity stays
        // open instead of finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, retryCount.getInt(activity));
        assertFalse(activity.isFinishing());
    }
}

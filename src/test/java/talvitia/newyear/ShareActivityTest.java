/*
 * Runs ShareActivity on an 80 x 60 JPEG in the save folder and checks each action against that
 * size: the shown bitmap, the shared content Uri decoded back, and the system wallpaper. Back then
 * returns to MainActivity and finishes.
 */
package talvitia.newyear;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void showsSharesSetsWallpaperAndGoesHome() throws Exception {
        File image = new File(EditPhotoActivity.getSaveFolder(RuntimeEnvironment.getApplication()), "framed.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Native graphics mode makes this a real JPEG, so the sizes read back later are the
            // encoded ones.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("imageresult", image.getAbsolutePath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ImageView shown = activity.findViewById(R.id.ivSaveImage);
        // A width of 80 shows the file was displayed at full size, not sampled down.
        assertEquals(80, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Must be a content Uri, and decoding it through the resolver must give the same 80 px
        // width.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(80, BitmapFactory.decodeStream(in).getWidth());
        }

        activity.findViewById(R.id.ivWallpaper).performClick();
        // Read back from the shadow for the system wallpaper only; WallpaperManager loads here
        // only because of the WallpaperDescription class.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(80, wallpaper.getWidth());
        assertEquals(60, wallpaper.getHeight());

        // Back is expected to start MainActivity and finish, not just close this screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives EditPhotoActivity through one edit, using Robolectric's record of started activities and
 * its delivered results in place of the photo picker and Text_screen. It first checks that Save
 * refuses without a photo. It then supplies a real PNG and a text result, and checks that Save
 * writes a decodable image into the save folder and starts ShareActivity with its path.
 */
package talvitia.newyear;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoActivityTest {

    @Test
    public void photoAndTextAreSavedAsOneImageAndShared() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class)
                .putExtra("FrmID", R.drawable.frame40);
        EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        File folder = EditPhotoActivity.getSaveFolder(activity);

        // A cancelled pick leaves no photo, so Save saves nothing.
        activity.findViewById(R.id.ivPickPhoto).performClick();
        // The pick request is read back to confirm it is a content pick before the cancelled
        // result is sent.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.ivSave).performClick();
        assertEquals("Please pick a photo first", ShadowToast.getTextOfLatestToast());
        // Relies on the save folder being empty at this point, so any file here would have come
        // from this Save.
        assertEquals(0, folder.list().length);
        assertNull(shadow.getNextStartedActivity());

        File photo = new File(activity.getCacheDir(), "picked.png");
        // A real 60 x 40 PNG, so the activity's decode succeeds and sets the photo; a file Uri is
        // enough for openInputStream.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.ivPickPhoto).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        activity.findViewById(R.id.ivAddText).performClick();
        Intent text = shadow.getNextStartedActivity();
        assertEquals(Text_screen.class.getName(), text.getComponent().getClassName());
        // Extras in the same shape Text_screen returns; "fonts/f3.TTF" must exist in assets for
        // createFromAsset.
        shadow.receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("pass", "Happy")
                .putExtra("color", Color.BLUE).putExtra("fonts", "fonts/f3.TTF"));
        TextView tvText = activity.findViewById(R.id.tvText);
        assertEquals("Happy", tvText.getText().toString());
        assertEquals(Color.BLUE, tvText.getCurrentTextColor());

        // Runs layout so flEdit has a size before Save draws it into a bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivSave).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imageresult"));
        // The parent check ties the path to getSaveFolder, and decoding the file back shows a
        // complete image was written.
        assertEquals(folder, saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }
}

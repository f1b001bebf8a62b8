/*
 * Opens FullScreenActivity on a real file in the save folder and checks its three actions. Delete
 * asks first and removes the file only on Yes, share sends a readable content Uri, and home
 * restarts MainActivity in a cleared task.
 */
package talvitia.newyear;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    /**
     * Placed in the same save folder that EditPhotoActivity and MainActivity use.
     */
    private final File photo = new File(EditPhotoActivity.getSaveFolder(RuntimeEnvironment.getApplication()), "photo.jpg");

    private FullScreenActivity open() throws Exception {
        photo.createNewFile();
        // Position 1 picks the second path. "other.jpg" at index 0 does not exist, so the checks
        // pass only if the activity follows the index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("filepath", new String[]{"other.jpg", photo.getAbsolutePath()})
                .putExtra("position", 1);
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    private void answerDelete(FullScreenActivity activity, int button) {
        activity.findViewById(R.id.ivDelete).performClick();
        // The latest dialog is the confirm just opened by the click; its message is checked before
        // answering.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this Photo?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Drained so the button's dismiss and any posted work finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() throws Exception {
        FullScreenActivity activity = open();

        answerDelete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(photo.exists());
        assertFalse(activity.isFinishing());

        answerDelete(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsAContentUriThatReadsThePhoto() throws Exception {
        FullScreenActivity activity = open();
        // Known bytes, so reading 'j' through the Uri shows it resolves to this file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpeg".getBytes());
        }
        activity.findViewById(R.id.ivShare).performClick();
        // The started activity is a chooser, and the send intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals('j', in.read());
        }
    }

    @Test
    public void homeStartsMainActivityInAClearedTask() throws Exception {
        FullScreenActivity activity = open();
        activity.findViewById(R.id.ivHome).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masked so other flags may also be set; both of these must be.
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }
}

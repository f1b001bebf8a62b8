/*
 * Drives Text_screen through a full edit. Typed text mirrors into the preview, Done is refused
 * until a font is picked, and a colour comes from a wheel dialog that is confirmed or cancelled.
 * Done then returns the text, colour and font path. Close must end the screen with
 * RESULT_CANCELED, which EditPhotoActivity ignores.
 */
package talvitia.newyear;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import welnoro.photoframe.eye.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    @Test
    public void doneReturnsTextColourAndFontOnceAFontIsPicked() {
        Text_screen activity = Robolectric.buildActivity(Text_screen.class).setup().get();
        TextView preview = activity.findViewById(R.id.edited_text);
        ((EditText) activity.findViewById(R.id.text_h)).setText("Hi");
        // The preview follows the edit field as it is typed, before any Done.
        assertEquals("Hi", preview.getText().toString());

        // Text is set but no font yet, so this Done must only show the toast and stay open.
        activity.findViewById(R.id.done).performClick();
        assertEquals("Please select Text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.font_style).performClick();
        GridView fonts = activity.findViewById(R.id.fontstyle);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // 29 matches FontAdapter's FONTS, and index 19 there is "fonts/f20.otf", the path asserted
        // at the end.
        assertEquals(29, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 19, 19);

        // A tap on the wheel's right edge is the outer ring at hue 0: pure red.
        activity.findViewById(R.id.color_p).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View wheel = shadowOf(dialog).getView();
        // A non-zero width shows the dialog's view was laid out, so the edge coordinates below
        // land inside the wheel.
        assertTrue(wheel.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is dispatched, at x = width - 1 and half the height.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, preview.getCurrentTextColor());

        // A pick on the left edge (cyan) that is then cancelled changes nothing.
        activity.findViewById(R.id.color_p).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        wheel = shadowOf(dialog).getView();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, preview.getCurrentTextColor());

        activity.findViewById(R.id.done).performClick();
        // Only now, with font and colour chosen, does Done finish with RESULT_OK and these extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hi", result.getStringExtra("pass"));
        assertEquals(Color.RED, result.getIntExtra("color", 0));
        assertEquals("fonts/f20.otf", result.getStringExtra("fonts"));
    }

    @Test
    public void closeReturnsNothing() {
        Text_screen activity = Robolectric.buildActivity(Text_screen.class).setup().get();
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        // EditPhotoActivity's onActivityResult returns early on this code, so the editor keeps its
        // current text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

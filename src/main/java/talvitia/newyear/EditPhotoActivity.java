/*
 * Builds one framed picture. The frame drawable id arrives in the "FrmID" extra, a photo comes
 * back from a system content picker, and the caption, colour and font come back from Text_screen.
 * The picked photo is kept in Glob.bitImage, which is also the flag Save checks. Saving draws the
 * whole flEdit layout, so photo, frame and text come out exactly as stacked on screen; it writes
 * that as a JPEG and passes the path to ShareActivity.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The editor: the user's photo under the frame from the "FrmID" extra, with the text from
 * Text_screen over both. Save writes the three as one image into getSaveFolder and opens
 * ShareActivity with its path.
 */
public class EditPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell a picked photo from returned text.
     */
    private static final int PICK_PHOTO = 1;
    private static final int ADD_TEXT = 2;

    private FrameLayout flEdit;
    private ImageView ivPhoto;
    private TextView tvText;

    /**
     * The one folder saved photos go to; MainActivity's grid reads it.
     */
    public static File getSaveFolder(Context context) {
        // May return null when shared storage is unavailable; MainActivity treats a failed listing
        // of this folder as empty.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);

        flEdit = findViewById(R.id.flEdit);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvText = findViewById(R.id.tvText);
        ((ImageView) findViewById(R.id.ivFrame)).setImageResource(getIntent().getIntExtra("FrmID", 0));
        findViewById(R.id.ivPickPhoto).setOnClickListener(this);
        findViewById(R.id.ivAddText).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);

        // A new edit starts without a photo.
        Glob.bitImage = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPickPhoto:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
                break;
            case R.id.ivAddText:
                startActivityForResult(new Intent(this, Text_screen.class), ADD_TEXT);
                break;
            case R.id.ivSave:
                savePhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers a cancelled picker and Text_screen's close, which returns RESULT_CANCELED, so the
        // current photo and text stay.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_PHOTO) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data that is not an image; the previous photo then
                // stays and no message is shown.
                Bitmap photo = BitmapFactory.decodeStream(in);
                if (photo != null) {
                    Glob.bitImage = photo;
                    ivPhoto.setImageBitmap(photo);
                }
            } catch (IOException e) {
                Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ADD_TEXT) {
            // Text_screen puts the text in "pass", the ARGB colour in "color" and an asset path
            // such as "fonts/f20.otf" in "fonts"; black is used when no colour comes back.
            Glob.pass_st = data.getStringExtra("pass");
            tvText.setText(Glob.pass_st);
            tvText.setTextColor(data.getIntExtra("color", Color.BLACK));
            tvText.setTypeface(Typeface.createFromAsset(getAssets(), data.getStringExtra("fonts")));
        }
    }

    private void savePhoto() {
        // onCreate clears Glob.bitImage and only a successful decode sets it, so this blocks
        // saving a frame with no photo.
        if (Glob.bitImage == null) {
            Toast.makeText(this, "Please pick a photo first", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rendered at flEdit's laid-out pixel size, so the layout must have been measured first:
        // createBitmap rejects a width or height of 0. The result stays in Glob.finalImage after
        // saving.
        Glob.finalImage = Bitmap.createBitmap(flEdit.getWidth(), flEdit.getHeight(), Bitmap.Config.ARGB_8888);
        flEdit.draw(new Canvas(Glob.finalImage));
        File file = new File(getSaveFolder(this), "Frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Glob.finalImage.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the file was written in full; its absolute path goes in
        // "imageresult".
        Intent share = new Intent(this, ShareActivity.class);
        share.putExtra("imageresult", file.getAbsolutePath());
        startActivity(share);
    }
}

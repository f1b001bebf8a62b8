/*
 * Home screen that lists the files in EditPhotoActivity's save folder as thumbnails and opens
 * FrameList from Start. onResume rebuilds filepath and the grid's adapter together. The click
 * handler passes that whole array plus the tapped index to FullScreenActivity, so index and array
 * match what is on screen.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Home screen: Start opens the frame list; below it, the photos saved by EditPhotoActivity, newest
 * first. Tapping one opens it in FullScreenActivity.
 */
public class MainActivity extends AppCompatActivity {

    private GridView gridPhotos;
    /**
     * Starts empty and is replaced, not changed in place, on every resume; index i is grid cell i.
     */
    private String[] filepath = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.ivStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FrameList.class));
            }
        });

        gridPhotos = findViewById(R.id.gridPhotos);
        gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, FullScreenActivity.class);
                intent.putExtra("filepath", filepath);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the saved photos again each time, so one deleted in FullScreenActivity is gone on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        File[] files = EditPhotoActivity.getSaveFolder(this).listFiles();
        // listFiles gives null when the folder is missing or cannot be read; an empty grid is
        // shown then.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to give newest first: a file modified at 2,000,000 ms
                // sorts before one at 1,000,000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        filepath = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
        }
        // A fresh adapter on each resume; resource 0 is never inflated because getView below
        // builds every cell itself.
        gridPhotos.setAdapter(new ArrayAdapter<String>(this, 0, filepath) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    int size = (int) (100 * getResources().getDisplayMetrics().density);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, e.g. a 1080 x 1920 photo becomes
                // 270 x 480, a sixteenth of the pixels; a file that does not decode gives null and
                // an empty cell.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                return imageView;
            }
        });
    }
}

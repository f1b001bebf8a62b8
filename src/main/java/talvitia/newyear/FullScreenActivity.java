/*
 * Displays one saved image full screen and offers back, share, home and delete actions for it. The
 * image is chosen by an index into an array of file paths passed in the Intent. Delete asks for
 * confirmation, removes the file and closes the screen. Share passes a FileProvider content URI to
 * a chooser, and home clears the task and starts MainActivity. Ad handling matches the frame list:
 * SDK start, footer banner, an interstitial begun on the home action, one shared retry counter and
 * cleanup in onDestroy. The static deleteFileFromMediaStore removes the MediaStore row that
 * matches a file's path.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.IOException;

public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = FullScreenActivity.class.getSimpleName();

    TextView tvPhoto;
    ImageView ivBack,ivShare,ivDelete,ivHome,ivEditPhoto;

    /**
     * Index into filepath; it must be in range, or decoding, sharing and deleting throw
     * ArrayIndexOutOfBoundsException.
     */
    private int position;
    private String filepath[];
    /**
     * Decoded once in onCreate from the selected path.
     */
    private Bitmap bmp;

    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd;

    private int retryCount = 0;
    private boolean shouldLoadAd = true;
    /**
     * Set to this in onCreate; deleteTmpFile uses it for the content resolver and the toast.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        mContext = this;

        AudienceNetworkAds.initialize(this);

        banner_show();

        tvPhoto = findViewById(R.id.tvPhoto);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        ivDelete = findViewById(R.id.ivDelete);
        ivHome = findViewById(R.id.ivHome);
        ivEditPhoto = findViewById(R.id.ivEditPhoto);

        Intent intent = getIntent();
        // If the Intent has no extras bundle, getExtras() returns null and this line throws; if
        // the bundle has no "position" key, getInt falls back to 0.
        position = intent.getExtras().getInt("position");
        filepath = intent.getStringArrayExtra("filepath");

        // decodeFile returns null for a missing or undecodable file, and setImageBitmap(null) then
        // leaves the view empty.
        bmp = BitmapFactory.decodeFile(filepath[position]);
        ivEditPhoto.setImageBitmap(bmp);
        // Back, share and home go through onClick below; delete gets its own listener so it can
        // ask for confirmation first.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One listener serves both dialog buttons and branches on which button was
                // pressed.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The file is removed only if it exists, but the screen closes on
                                // Yes in every case.
                                File file = new File(filepath[position]);
                                if (file.exists()) {
                                    file.delete();
                                }
                                finish();
                                break;

                            // No closes the dialog and leaves the photo in place.
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenActivity.this);
                builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

            }
        });
    }

    /**
     * Works on the file at the field this.position and removes its MediaStore row only if the file
     * existed; the toast is shown in every case.
     */
    public void deleteTmpFile(int position) {
        File file = new File(filepath[this.position]);
        if (file.exists()) {
            file.delete();
            deleteFileFromMediaStore(this.mContext.getContentResolver(), file);
        }
        Toast.makeText(this.mContext, "Delete Successfully..", Toast.LENGTH_SHORT).show();
    }
    /**
     * Deletes MediaStore rows whose _data column equals the canonical path, falling back to the
     * absolute path if canonicalization throws. If no row matched and the two paths differ, for
     * example because the canonical form resolved a link, it tries again with the absolute path.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" files URI covers every media type on the external volume, not only
        // images.
        Uri uri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(uri, "_data=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{absolutePath});
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View view) {
        // Switching on R.id values requires them to be compile-time constants, which holds for an
        // application module.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();

                break;
            case R.id.ivShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared for the app; getUriForFile throws IllegalArgumentException if
                // the path is outside that provider's configured paths.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filepath[position])));
                // Without this grant, the receiving app could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "share_via"));
                break;
            case R.id.ivHome:
                // finish() below leads to onDestroy, which destroys the interstitial this call
                // creates.
                interstitial_show();
                Intent intentHome = new Intent(FullScreenActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so MainActivity starts as
                // its only activity; the "ToHome" extra marks this route.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentHome.putExtra("ToHome", true);
                startActivity(intentHome);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Same banner setup as in the frame list: it needs banner_container from the layout set in
     * onCreate.
     */
    public void banner_show(){
        // Instantiate an AdView view
        adView =new com.facebook.ads.AdView(this,
                getString(R.string.banner_home_footer), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the banner view
        adContainer.addView(adView);

        // Retry loading the banner up to three times on failure
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad failed to load.
                if (retryCount < 3){
                    retryCount++;
                    adView.loadAd();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad is loaded and ready to be displayed.
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad was clicked.
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged.
            }
        });
        adView.loadAd();
    }

    /**
     * Destroys any earlier interstitial, creates a new one and starts loading it; the listener
     * shows it once loaded.
     */
    public void interstitial_show(){
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with its placement ID.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));

        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (shouldLoadAd)
                    shouldLoadAd = false;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (retryCount < 3){
                    retryCount++;
                    // Reloads whichever instance the field currently holds.
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                showInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();

    }

    /**
     * Shows the ad only if an instance exists and has finished loading.
     */
    protected void showInterstitial(){
        // Show the ad only if it has finished loading
        if (interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    /**
     * Posts a check to the current thread's looper that runs after 12000 ms and shows the ad only
     * if it is loaded and not invalidated.
     */
    private void showAdWithDelay() {
        // Handle the delay to show the ad
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Check if interstitialAd has been loaded successfully
                if (interstitialAd == null || !interstitialAd.isAdLoaded())
                    return;
                // Do not show the ad if it is already expired or invalidated
                if (interstitialAd.isAdInvalidated())
                    return;
                // Show the ad
                interstitialAd.show();


            }
        }, 12000); // Show the ad after 12 seconds
    }

    /**
     * Releases both ads before super.onDestroy(); nulling the interstitial field makes later null
     * checks fail.
     */
    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
    
}

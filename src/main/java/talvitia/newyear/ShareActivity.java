/*
 * Shows a finished image whose file path arrives in the launching intent's "imageresult" extra,
 * and offers three actions on it: sharing the file through a chooser, setting it as the device
 * wallpaper, and opening a store developer page. A banner ad is requested in onCreate, and an
 * interstitial ad is requested when Back is pressed. Both ad error listeners count against one
 * shared retry counter. Back does not simply return: it starts MainActivity as a fresh task with a
 * "ToHome" extra and finishes this screen. onDestroy releases whichever ads exist.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivSaveImage;
    public static final String app_link = "https://play.google.com/store/apps/details?id=welnoro.photoframe.eye";
    /**
     * Static, so it keeps the path of the most recently opened image across instances; the share
     * action reads this field rather than the intent.
     */
    public static String image_path;
    ImageView ivShare, ivWallpaper, ivMore;
    TextView tvShare;
    private final String TAG = ShareActivity.class.getSimpleName();
    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Shared by the banner and interstitial error listeners, so together they make at most three
     * extra load attempts per activity instance, not three each.
     */
    private int retryCount = 0;
    private boolean shouldLoadAd = true;
    private static final int FINAL_SAVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run after setContentView, because banner_show looks up the banner container in the
        // inflated layout.
        banner_show();

        ivSaveImage = findViewById(R.id.ivSaveImage);

        image_path = getIntent().getStringExtra("imageresult");
        BitmapFactory.decodeFile(image_path);
        // createFromPath decodes the file, so for an ordinary image file the preview holds a
        // BitmapDrawable; the wallpaper action depends on that when it casts the drawable.
        ivSaveImage.setImageDrawable(Drawable.createFromPath(image_path));

        ivShare = findViewById(R.id.ivShare);
        ivWallpaper = findViewById(R.id.ivWallpaper);
        ivMore = findViewById(R.id.ivMore);
        ivShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivWallpaper.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // One listener serves all three buttons and dispatches on the id of the view that was
        // clicked.
        switch (view.getId()) {
            case R.id.ivMore:
                // Opens the developer listing in whatever app handles the URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + "SampleStudio")));
                break;
            case R.id.ivShare:


                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The file is exposed as a content URI from the FileProvider registered under the
                // package name plus ".fileprovider"; the file must lie under a path that provider
                // declares, or getUriForFile throws.
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(image_path)));
                // Lets the receiving app read the content URI without holding a storage permission
                // of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The text travels with the image, and its link is built from the running package
                // name rather than from app_link.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Let We recommend you this application for best Eyes Photo Frame With " + "\"" + "\"" + " App - " + "\n"
                        + "http://play.google.com/store/apps/details?id=" + this.getPackageName());
                startActivity(Intent.createChooser(shareIntent, "share_via"));


                break;
            case R.id.ivWallpaper:
                // Takes the bitmap already decoded for the preview instead of reading the file
                // again.
                Bitmap bitmap = ((BitmapDrawable) ivSaveImage.getDrawable()).getBitmap();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // clear() runs before setBitmap(). If setBitmap throws, the system default
                    // wallpaper stays in place and a toast says so.
                    wallpaperManager.clear();
                    wallpaperManager.setBitmap(bitmap);

                } catch (IOException e) {
                    Toast.makeText(this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    /**
     * Creates a banner 50dp high, attaches it to banner_container and requests an ad. On each load
     * error it requests again while the shared counter is below three.
     */
    public void banner_show() {
        // Instantiate an AdView view
        adView = new com.facebook.ads.AdView(this, getString(R.string.banner_home_footer), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Retry loading the banner up to three times
                if (retryCount < 3) {
                    retryCount++;
                    adView.loadAd();
                }

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        adView.loadAd();

    }

    /**
     * Replaces any previous interstitial, destroying it first so its resources are released, then
     * requests a new one. The ad is shown from onAdLoaded as soon as it arrives, with no separate
     * trigger.
     */
    public void interstitial_show() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Instantiate an InterstitialAd object.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                if (shouldLoadAd) {
                    shouldLoadAd = false;
                }
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                if (retryCount < 3) {
                    retryCount++;
                    // Goes through the field, so the retry reaches whichever interstitial is
                    // current.
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                showInterstitial();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();


    }

    /**
     * Makes show() a no-op when no ad exists or loading has not finished.
     */
    protected void showInterstitial() {
        // Show the ad if it's ready
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Waits 12000 ms on the current thread's looper. It then shows the interstitial only if one
     * exists, has loaded and has not been invalidated in the meantime.
     */
    private void showAdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Check if interstitialAd has been loaded successfully
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Do not show an expired or invalidated ad
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
                // Show the ad
                interstitialAd.show();
            }
        }, 12000);

    }

    @Override
    public void onBackPressed() {

        Intent main = new Intent(this, MainActivity.class);
        // The interstitial request starts before navigation and completes asynchronously.
        interstitial_show();

        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // from MainActivity cannot return here.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Carried as a boolean extra for MainActivity to read.
        main.putExtra("ToHome", true);
        startActivity(main);
        finish();
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {

        // Destroying the ads lets the ad SDK release their views and callbacks.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Nulling the field makes showInterstitial and the delayed runnable find no ad.
            interstitialAd = null;
        }
        super.onDestroy();

    }
}

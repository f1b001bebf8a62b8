/*
 * Shows a grid of selectable photo frames and opens the photo editor for the frame the user taps.
 * The grid is backed by a fixed list built in onCreate, and the editor receives the tapped frame's
 * id. The screen also starts the Audience Network SDK and loads a footer banner. Each grid tap
 * starts loading a fresh interstitial, which shows itself as soon as it finishes loading. The
 * banner and interstitial listeners share one retryCount, so failed loads from either ad use the
 * same budget of three reloads. onDestroy releases both ad objects.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import talvitia.newyear.Adapter.FrameAdapter;

public class FrameList extends AppCompatActivity {
    /**
     * Log tag taken from the class's simple name.
     */
    private final String TAG = FrameList.class.getSimpleName();

    private GridView grid_Frame;

    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Counts reloads after load errors, for the banner and the interstitial together; it is never
     * reset, so an activity instance makes at most three reloads in total, e.g. two banner
     * failures leave one retry for any interstitial.
     */
    private int retryCount = 0;
    /**
     * Starts true and is set to false the first time an interstitial is dismissed.
     */
    private boolean shouldLoadAd = true;

    /**
     * Frames shown in the grid; a grid position is used directly as an index into this list, since
     * the adapter is built from the same list.
     */
    ArrayList<FrameModel> frameList;
    private FrameAdapter frameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_list);

        // The SDK is initialized before any ad object below is created.
        AudienceNetworkAds.initialize(this);

        // Must run after setContentView, because it looks up banner_container in the inflated
        // layout.
        banner_show();

        // The list has to be filled before the adapter is created with it on the next lines.
        setArraylistForFrame();
        grid_Frame = findViewById(R.id.grid_Frame);
        frameAdapter = new FrameAdapter(FrameList.this,frameList);
        grid_Frame.setAdapter(frameAdapter);

        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Loading is asynchronous; the editor launch below does not wait for the ad.
                interstitial_show();

                Intent in = new Intent(FrameList.this, EditPhotoActivity.class);
                // The editor gets the tapped entry's getFrmId under the "FrmID" key.
                in.putExtra("FrmID", frameList.get(position).getFrmId());
                startActivity(in);

            }});
    }

    /**
     * Builds 40 entries, frame35 through frame74, passing the same drawable for both constructor
     * arguments; the order of the adds is the order of the grid.
     */
    private void setArraylistForFrame() {
        frameList = new ArrayList<>();
        frameList.add(new FrameModel(R.drawable.frame35,R.drawable.frame35));
        frameList.add(new FrameModel(R.drawable.frame36,R.drawable.frame36));
        frameList.add(new FrameModel(R.drawable.frame37,R.drawable.frame37));
        frameList.add(new FrameModel(R.drawable.frame38,R.drawable.frame38));
        frameList.add(new FrameModel(R.drawable.frame39,R.drawable.frame39));
        frameList.add(new FrameModel(R.drawable.frame40,R.drawable.frame40));
        frameList.add(new FrameModel(R.drawable.frame41,R.drawable.frame41));
        frameList.add(new FrameModel(R.drawable.frame42,R.drawable.frame42));
        frameList.add(new FrameModel(R.drawable.frame43,R.drawable.frame43));
        frameList.add(new FrameModel(R.drawable.frame44,R.drawable.frame44));
        frameList.add(new FrameModel(R.drawable.frame45,R.drawable.frame45));
        frameList.add(new FrameModel(R.drawable.frame46,R.drawable.frame46));
        frameList.add(new FrameModel(R.drawable.frame47,R.drawable.frame47));
        frameList.add(new FrameModel(R.drawable.frame48,R.drawable.frame48));
        frameList.add(new FrameModel(R.drawable.frame49,R.drawable.frame49));
        frameList.add(new FrameModel(R.drawable.frame50,R.drawable.frame50));
        frameList.add(new FrameModel(R.drawable.frame51,R.drawable.frame51));
        frameList.add(new FrameModel(R.drawable.frame52,R.drawable.frame52));
        frameList.add(new FrameModel(R.drawable.frame53,R.drawable.frame53));
        frameList.add(new FrameModel(R.drawable.frame54,R.drawable.frame54));
        frameList.add(new FrameModel(R.drawable.frame55,R.drawable.frame55));
        frameList.add(new FrameModel(R.drawable.frame56,R.drawable.frame56));
        frameList.add(new FrameModel(R.drawable.frame57,R.drawable.frame57));
        frameList.add(new FrameModel(R.drawable.frame58,R.drawable.frame58));
        frameList.add(new FrameModel(R.drawable.frame59,R.drawable.frame59));
        frameList.add(new FrameModel(R.drawable.frame60,R.drawable.frame60));
        frameList.add(new FrameModel(R.drawable.frame61,R.drawable.frame61));
        frameList.add(new FrameModel(R.drawable.frame62,R.drawable.frame62));
        frameList.add(new FrameModel(R.drawable.frame63,R.drawable.frame63));
        frameList.add(new FrameModel(R.drawable.frame64,R.drawable.frame64));
        frameList.add(new FrameModel(R.drawable.frame65,R.drawable.frame65));
        frameList.add(new FrameModel(R.drawable.frame66,R.drawable.frame66));
        frameList.add(new FrameModel(R.drawable.frame67,R.drawable.frame67));
        frameList.add(new FrameModel(R.drawable.frame68,R.drawable.frame68));
        frameList.add(new FrameModel(R.drawable.frame69,R.drawable.frame69));
        frameList.add(new FrameModel(R.drawable.frame70,R.drawable.frame70));
        frameList.add(new FrameModel(R.drawable.frame71,R.drawable.frame71));
        frameList.add(new FrameModel(R.drawable.frame72,R.drawable.frame72));
        frameList.add(new FrameModel(R.drawable.frame73,R.drawable.frame73));
        frameList.add(new FrameModel(R.drawable.frame74,R.drawable.frame74));
    }

    /**
     * Creates a 50dp-high banner with the placement id from a string resource, adds it to
     * banner_container and starts loading it; the layout must already be set.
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
        // The listener is attached before this first load, so an error from this load already
        // triggers the retries.
        adView.loadAd();
    }

    /**
     * Destroys any earlier interstitial before creating a new one, so repeated taps keep only one
     * live instance; every call begins a new load.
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
                    // Reloads whatever the field points to at the time of the error, which is the
                    // newest instance if this method has run again since.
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
     * Does nothing when the interstitial is null or has not loaded yet.
     */
    protected void showInterstitial(){
        // Show the ad only if it has finished loading
        if (interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    /**
     * new Handler() binds to the calling thread's looper; the check runs after 12000 ms and shows
     * the ad only if it is loaded and not invalidated.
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
     * Both ads are released before super.onDestroy(); setting the field to null makes the null
     * checks in the show paths fail afterwards.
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

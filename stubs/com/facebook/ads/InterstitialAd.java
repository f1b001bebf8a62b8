/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the SDK and its ad server are not
 * rebuilt here. Only the members the screens call; every load fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Never loads, so never shows: a load answers onError (no fill) on the main looper. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both arguments are ignored here, while the SDK's InterstitialAd requests ads for the
     * placement ID.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.answerNoFill(handler, listener, this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

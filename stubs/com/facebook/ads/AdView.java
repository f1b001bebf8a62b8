/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the SDK and its ad server are not
 * rebuilt here. Only the members the screens call; every load fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An empty banner slot of the size's height; a load answers onError (no fill) on the main looper. */
public class AdView extends View implements Ad {
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is used only to size the empty slot and placementId is ignored, while the SDK's
     * AdView requests ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.answerNoFill(handler, listener, this);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

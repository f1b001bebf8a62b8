/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the SDK and its ad server are not
 * rebuilt here. Only the members the screens call; every load fails with no fill.
 */
package com.facebook.ads;

import android.os.Handler;

/** Why a load failed; here always NO_FILL, as no ad server exists. */
public class AdError {
    /**
     * NO_FILL here carries no error code or message, while the SDK's AdError reports both.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }

    /** Answers a load: the listener hears onError (no fill) from the ad's main-looper handler. */
    static void answerNoFill(Handler handler, final AdListener listener, final Ad ad) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }
}

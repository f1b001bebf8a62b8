/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the SDK and its ad server are not
 * rebuilt here. Only the members the screens call; every load fails with no fill.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}

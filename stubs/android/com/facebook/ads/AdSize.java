/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the members the screens call.
 * It shows no ads and makes no network request.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** Height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}

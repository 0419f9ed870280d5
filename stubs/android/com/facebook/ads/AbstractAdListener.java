/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the members the screens call.
 * It shows no ads and makes no network request.
 */
package com.facebook.ads;

/**
 * Callbacks of an interstitial; each does nothing unless overridden.
 */
public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}

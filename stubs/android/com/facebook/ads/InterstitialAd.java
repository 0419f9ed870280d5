/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the members the screens call.
 * It shows no ads and makes no network request.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial whose load reports success on the main thread a moment later, as a real load
 * finishes after the screen has resumed, and whose show() is closed at once.
 */
public class InterstitialAd implements Ad {

    static final long LOAD_MILLIS = 300;

    private AbstractAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = () -> listener.onAdLoaded(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        handler.postDelayed(loaded, LOAD_MILLIS);
    }

    /**
     * Drops a load that has not reported yet, and lets go of the screen's listener.
     */
    public void destroy() {
        handler.removeCallbacks(loaded);
        listener = null;
    }

    public boolean show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final AbstractAdListener listener;

        InterstitialLoadAdConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public class LoadConfigBuilder {
        private AbstractAdListener listener;

        public LoadConfigBuilder withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}

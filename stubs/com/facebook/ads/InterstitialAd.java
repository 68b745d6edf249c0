// Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load always succeeds, reported on the main thread; show() reports the ad
 * displayed and draws nothing. A stand-in ad never expires.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * Ignores context and placementId, unlike the real ad, which loads from that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        adListener.onInterstitialDisplayed(this);
    }
}

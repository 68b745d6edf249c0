// Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native banner ad whose texts the app lays out itself. A load always succeeds, reported on
 * the main thread, with one fixed stand-in ad; registered views report clicks to the listener.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener adListener;
    private List<View> registeredViews = new ArrayList<>();

    /**
     * Ignores both arguments, so no placement is ever requested.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded(NativeBannerAd.this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /**
     * Ignores view and iconView: no icon is drawn and no impression is reported, so
     * onLoggingImpression never fires.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(NativeBannerAd.this);
                }
            });
        }
        registeredViews.addAll(clickableViews);
    }

    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}

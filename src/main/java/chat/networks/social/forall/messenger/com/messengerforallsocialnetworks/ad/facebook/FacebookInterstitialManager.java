/*
 * Preloads up to two interstitial ads into a shared cache and shows the oldest one on request,
 * while a gate based on stored timestamps stops loading after certain ad errors. loadInterstitial
 * runs only when the cache has room and shouldLoadInterstitial passes. A loaded ad is wrapped with
 * its load time, and another load follows while fewer than two are cached. showInterstitial skips
 * invalidated ads at the back of the cache. The shown entry is removed only when the display
 * callback fires, which then starts a refill.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook;

import android.util.Log;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.MyApplication;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util.LongPrefs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.LinkedList;

public class FacebookInterstitialManager {
    private static FacebookInterstitialManager instance;

    private InterstitialAd interstitial;
    private LinkedList<Object> ads = new LinkedList<>();

    private FacebookInterstitialManager() {

    }

    public static FacebookInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (FacebookInterstitialManager.class) {
                if (instance == null) {
                    instance = new FacebookInterstitialManager();
                }
            }
        }

        return instance;
    }

    public void loadInterstitial() {
        // Both conditions are checked at each call, including the chained calls from the listener,
        // so an error gate also stops a refill.
        if (ads.size() < 2 && shouldLoadInterstitial()) {

            interstitial = new InterstitialAd(MyApplication.getAppContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            interstitial.setAdListener(new InterstitialAdListener() {
                // Removes the last entry, which assumes the displayed ad is the one
                // showInterstitial took from the back.
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    //clear out ad
                    ads.removeLast();
                    loadInterstitial();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("facebookInt error code", adError.getErrorCode() + "");

                    // Error times are saved per code and read by shouldLoadInterstitial; this
                    // callback starts no retry.
                    if (adError.getErrorCode() == 1002) {
                        LongPrefs.saveLong("fbint1002", System.currentTimeMillis());
                    } else if (adError.getErrorCode() == 1203) {
                        LongPrefs.saveLong("fbint1203", System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    //cache ad
                    ads.addFirst(new FacebookAdEntry((InterstitialAd) ad, System.currentTimeMillis()));

                    if (ads.size() < 2) {
                        loadInterstitial();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitial.loadAd();
        }
    }

    /**
     * Example for code 1002 saved at t: at t + 120000 ms the difference is below 300000, so
     * loading is refused; from t + 300000 it is allowed. With no 1002 entry, the default of 200
     * makes the difference about the current epoch time, so the check passes.
     */
    private boolean shouldLoadInterstitial() {
        // Once a 1203 error has been recorded, no further loads are attempted
        if (LongPrefs.loadLong("fbint1203", 199) != 199) {
            return false;
        }

        long timeSinceLastFailure = System.currentTimeMillis() - LongPrefs.loadLong("fbint1002", 200);
        if (timeSinceLastFailure < (5 * 60 * 1000)) {
            // Wait five minutes after a 1002 error before loading again
            return false;
        }

        return true;
    }


    public boolean showInterstitial() {
        boolean result;

        if (ads.size() == 0) {
            loadInterstitial();
            result = false;
        } else {
            InterstitialAd interstitialAd = ((FacebookAdEntry) ads.getLast()).getAd();
            // An invalidated ad is dropped and at most one more cached entry is tried. If that one
            // is also invalid, or none is left, nothing is shown and false is returned.
            if (interstitialAd.isAdInvalidated()) {
                ads.removeLast();
                loadInterstitial();

                if (ads.size() > 0) {
                    interstitialAd = ((FacebookAdEntry) ads.getLast()).getAd();
                    if (interstitialAd.isAdInvalidated()) {
                        ads.removeLast();
                        loadInterstitial();
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // The entry stays in the cache until onInterstitialDisplayed removes it.
            interstitialAd.show();
            result = true;
        }

        return result;
    }
}

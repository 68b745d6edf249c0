/*
 * Starts a load in each of the five ad managers, three AdMob and two Facebook, so their caches
 * hold ads before any screen asks for one.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobBannerManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobMediumRectangleManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookNativeBannerManager;

/**
 * Fills every ad cache at app start, so that ads are ready when a screen asks for one.
 */
public class AdPreloader {

    /**
     * Only starts the loads and returns. The ads arrive later, which is why AdTest runs the main
     * looper before it counts two ads in each AdMob cache and the Facebook interstitial cache, and
     * one in the native banner cache.
     */
    public static void preloadAds() {
        AdMobInterstitialManager.getInstance().loadInterstitial();
        AdMobBannerManager.getInstance().loadBanner();
        AdMobMediumRectangleManager.getInstance().loadBanner();
        FacebookInterstitialManager.getInstance().loadInterstitial();
        FacebookNativeBannerManager.getInstance().loadBanner();
    }
}

/*
 * Pairs a loaded interstitial with the millisecond time it was loaded; only the ad has a getter.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook;

import com.facebook.ads.InterstitialAd;

public class FacebookAdEntry {
    private InterstitialAd ad;
    private long loadedAt;

    public FacebookAdEntry(InterstitialAd ad, long loadedAt) {
        this.ad = ad;
        this.loadedAt = loadedAt;
    }

    public InterstitialAd getAd() {
        return ad;
    }

}

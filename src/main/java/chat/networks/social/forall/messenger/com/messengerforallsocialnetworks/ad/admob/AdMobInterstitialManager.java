/*
 * Holds up to two preloaded interstitial ads in a shared singleton, so one can be shown at once
 * when asked. loadInterstitial starts a request while fewer than two are cached. The listener
 * queues each loaded ad and keeps loading, after failures too, until two are held.
 * showInterstitial shows the oldest cached ad, drops it from the pool and starts a refill. With an
 * empty pool it only starts a load and shows nothing.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.MyApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;

public class AdMobInterstitialManager {
    private static AdMobInterstitialManager instance;

    public InterstitialAd interstitial;
    /**
     * The front holds the newest ad and the back the oldest; showInterstitial reads and removes
     * from the back.
     */
    public LinkedList<Object> ads = new LinkedList<>();

    private AdMobInterstitialManager() {
    }

    public static AdMobInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (AdMobInterstitialManager.class) {
                if (instance == null) {
                    instance = new AdMobInterstitialManager();
                }
            }
        }

        return instance;
    }

    public void loadInterstitial() {
        if (ads.size() < 2) {
            interstitial = new InterstitialAd(MyApplication.getAppContext());
            // The field is replaced when another load starts, so the listener keeps its own ad.
            final InterstitialAd loadingInterstitial = interstitial;
            interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    //Cache interstitial ad
                    ads.addFirst(loadingInterstitial);

                    if (ads.size() < 2) {
                        //Fetch some extra ads
                        loadInterstitial();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    // A failed request is retried at once while the pool is below two, with no
                    // delay between attempts.
                    if (ads.size() < 2) {
                        //Fetch some extra ads
                        loadInterstitial();
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    public void showInterstitial() {
        if (ads.size() == 0) {
            loadInterstitial();
        } else {
            ((InterstitialAd) ads.getLast()).show();
            // Example: pool [new, old] shows old, leaves [new], and the next line's load brings it
            // back toward two.
            ads.removeLast();
            loadInterstitial();
        }
    }
}

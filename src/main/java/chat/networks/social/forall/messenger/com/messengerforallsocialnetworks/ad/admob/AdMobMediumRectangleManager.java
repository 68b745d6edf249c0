/*
 * Gives the same pooled, preloaded handling as the banner manager, but for medium-rectangle
 * AdViews, in its own shared instance and its own cache. Up to two views are kept loaded. Success
 * and failure both trigger another load until two are cached. attachBanner moves the oldest one
 * into a container and then refills. Views are created from MyApplication's context, which must
 * already be set.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob;

import android.view.ViewGroup;
import android.view.ViewParent;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.MyApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class AdMobMediumRectangleManager {
    private static AdMobMediumRectangleManager instance;

    public AdView adView;
    /**
     * Views enter at the front and leave from the back in attachBanner, so they are used in load
     * order.
     */
    public LinkedList<Object> ads = new LinkedList<>();

    private AdMobMediumRectangleManager(){

    }

    public static AdMobMediumRectangleManager getInstance(){
        if(instance ==null){
            synchronized (AdMobMediumRectangleManager.class){
                if(instance ==null){
                    instance = new AdMobMediumRectangleManager();
                }
            }
        }

        return instance;
    }

    public void loadBanner(){
        if(ads.size()<2) {
            adView = new AdView(MyApplication.getAppContext());
            // The field is replaced when another load starts, so the listener keeps its own view.
            final AdView loadingView = adView;
            // This size is the only difference from the banner manager's load path.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    //Cache adView
                    ads.addFirst(loadingView);

                    if(ads.size()<2){
                        loadBanner();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    if(ads.size()<2){
                        loadBanner();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    public void attachBanner(ViewGroup adContainer){
        // Without a cached view or a container, this only triggers a load and returns, leaving the
        // screen unchanged.
        if(ads.size()==0 || adContainer==null){
            loadBanner();
            return;
        }

        AdView adView = (AdView) ads.getLast();

        ViewParent viewParent = adView.getParent();
        // Because a view may have just one parent, a rectangle reused from an earlier container is
        // detached first by emptying that container.
        if(viewParent!=null){
            ((ViewGroup)viewParent).removeAllViews();
        }

        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The view is removed from the pool only after it has been added, and a new load then
        // keeps the pool near two.
        ads.removeLast();
        loadBanner();
    }
}

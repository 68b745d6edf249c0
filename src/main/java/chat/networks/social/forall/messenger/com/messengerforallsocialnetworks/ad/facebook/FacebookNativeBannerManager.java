/*
 * Preloads up to two native banner ads into a shared cache and renders the oldest one into a
 * caller's container using the native_banner_ad_layout layout. loadBanner runs only when the cache
 * has room and shouldLoadBanner allows it; that gate reads error timestamps written by the
 * listener. A successful load caches the ad without starting another, so the cache grows only
 * through further loadBanner or showBanner calls. showBanner skips invalidated ads at the back of
 * the cache and hands the chosen one to renderBanner, which builds the view and registers it for
 * clicks.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.MyApplication;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util.LongPrefs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FacebookNativeBannerManager {
    private static FacebookNativeBannerManager instance;

    private NativeBannerAd nativeBanner;
    /**
     * Holds NativeBannerAd objects directly, without a wrapper, with the newest at the front and
     * the oldest at the back.
     */
    private LinkedList<Object> ads = new LinkedList<>();

    private FacebookNativeBannerManager() {

    }

    public static FacebookNativeBannerManager getInstance() {
        if (instance == null) {
            synchronized (FacebookInterstitialManager.class) {
                if (instance == null) {
                    instance = new FacebookNativeBannerManager();
                }
            }
        }

        return instance;
    }

    public void loadBanner() {
        if (ads.size() < 2 && shouldLoadBanner()) {

            nativeBanner = new NativeBannerAd(MyApplication.getAppContext(), "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
            nativeBanner.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Only codes 1002 and 1203 are recorded, under keys separate from the
                    // interstitial manager's, so each ad type is gated by its own errors.
                    if (adError.getErrorCode() == 1002) {
                        LongPrefs.saveLong("fbnatbanner1002", System.currentTimeMillis());
                    } else if (adError.getErrorCode() == 1203) {
                        LongPrefs.saveLong("fbnatbanner1203", System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    //cache ad
                    ads.addFirst(ad);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            nativeBanner.loadAd();
        }
    }

    /**
     * Works like the interstitial gate but with a three-minute wait. A 1002 error saved at t
     * blocks loading until t + 180000 ms. Any stored 1203 value other than the default 199 blocks
     * it for as long as that key returns a value.
     */
    private boolean shouldLoadBanner() {
        // Once a 1203 error has been recorded, no further loads are attempted
        if (LongPrefs.loadLong("fbnatbanner1203", 199) != 199) {
            return false;
        }

        long timeSinceLastFailure = System.currentTimeMillis() - LongPrefs.loadLong("fbnatbanner1002", 200);
        if (timeSinceLastFailure < (3 * 60 * 1000)) {
            // Wait three minutes after a 1002 error before loading again
            return false;
        }

        return true;
    }


    /**
     * Returns true only when an ad was rendered. The rendered ad is not removed from the cache
     * here, so the next call picks the same ad unless it has become invalidated.
     */
    public boolean showBanner(ViewGroup viewGroup, Context context) {
        boolean result;

        if (ads.size() == 0) {
            loadBanner();
            result = false;
        } else {
            NativeBannerAd nativeBannerAd = (NativeBannerAd) ads.getLast();
            if (nativeBannerAd.isAdInvalidated()) {
                ads.removeLast();
                loadBanner();

                if (ads.size() > 0) {
                    nativeBannerAd = (NativeBannerAd) ads.getLast();
                    if (nativeBannerAd.isAdInvalidated()) {
                        ads.removeLast();
                        loadBanner();
                        return false;
                    }
                } else {
                    return false;
                }
            }

            renderBanner(viewGroup, nativeBannerAd, context);
            result = true;
        }

        return result;
    }

    /**
     * The layout is inflated against bannerContainer without attaching, so it gets that
     * container's layout params, and is then appended. Existing children of bannerContainer are
     * left in place.
     */
    public void renderBanner(ViewGroup bannerContainer, NativeBannerAd ad, Context context) {
        // Detach the ad from any previously registered view
        ad.unregisterView();

        LinearLayout adView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.native_banner_ad_layout, bannerContainer, false);
        bannerContainer.addView(adView);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        // Index 0 puts the AdChoices view before any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. The icon view is passed so
        // the ad's icon is drawn into it.
        ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }
}

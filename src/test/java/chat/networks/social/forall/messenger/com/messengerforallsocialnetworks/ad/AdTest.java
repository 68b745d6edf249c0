/*
 * Robolectric tests of the ad managers: app start filling every cache, AdMob banners and medium
 * rectangles attaching their oldest ad, interstitials showing and refilling, overlapping loads,
 * Facebook's stored failure holds, and native banner rendering. The managers are singletons held
 * in a static instance field, so forgetManagers clears them by reflection before each test, and
 * caches from an earlier test can't leak in. AdMob caches are read through their ads field
 * directly, Facebook caches through reflection. Loads finish only when the main looper runs, so
 * every size check follows idle().
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobBannerManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobMediumRectangleManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookAdEntry;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookNativeBannerManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util.LongPrefs;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private Application app;

    /** The private ad cache of a Facebook manager. */
    @SuppressWarnings("unchecked")
    public static LinkedList<Object> cache(Object manager) throws Exception {
        // getDeclaredField searches only the manager's own class, so renaming the field or moving
        // it to a superclass makes this throw NoSuchFieldException.
        Field ads = manager.getClass().getDeclaredField("ads");
        ads.setAccessible(true);
        // Returns the live list, so clearing or adding to it changes the manager's cache.
        return (LinkedList<Object>) ads.get(manager);
    }

    private static void idle() {
        // Runs all main-looper work that is due, which is when the loads started earlier finish in
        // these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the singletons that an earlier test of this sandbox filled. */
    @Before
    public void forgetManagers() throws Exception {
        for (Class<?> type : new Class<?>[]{AdMobBannerManager.class, AdMobInterstitialManager.class,
                AdMobMediumRectangleManager.class, FacebookInterstitialManager.class, FacebookNativeBannerManager.class}) {
            // Every listed class must declare a static field named instance. The set call passes
            // null as its target because the field is static.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartKeepsTheContextAndFillsEveryCache() throws Exception {
        // Robolectric ran onCreate before forgetManagers dropped the singletons, so it is called
        // again to fill the new managers.
        app.onCreate();
        idle();
        assertSame(app, MyApplication.getAppContext());
        // Two ads each for the AdMob kinds and the Facebook interstitial, one for the native
        // banner.
        assertEquals(2, AdMobInterstitialManager.getInstance().ads.size());
        assertEquals(2, AdMobBannerManager.getInstance().ads.size());
        assertEquals(2, AdMobMediumRectangleManager.getInstance().ads.size());
        assertEquals(2, cache(FacebookInterstitialManager.getInstance()).size());
        assertEquals(1, cache(FacebookNativeBannerManager.getInstance()).size());
    }

    /**
     * Shared check for the two AdMob banner kinds. Loading fills the cache, and attaching puts the
     * oldest ad alone in the container and starts a replacement load; a null container or an empty
     * cache attaches nothing but still loads.
     */
    private void checkAttach(LinkedList<Object> ads, Runnable load, Consumer<ViewGroup> attach, AdSize size) {
        load.run();
        idle();
        // The last element is taken as the oldest, the one attach must use.
        AdView oldest = (AdView) ads.getLast();
        FrameLayout container = new FrameLayout(app);
        // This extra child shows that attach clears the container before adding the ad.
        container.addView(new View(app));
        attach.accept(container);
        assertEquals(1, container.getChildCount());
        assertSame(oldest, container.getChildAt(0));
        assertSame(size, oldest.getAdSize());
        // The attached ad leaves the cache, so two become one until idle brings the replacement.
        assertEquals(1, ads.size());
        idle();
        assertEquals(2, ads.size());

        // A null container or an empty cache attaches nothing and only loads.
        ads.removeLast();
        attach.accept(null);
        idle();
        assertEquals(2, ads.size());
        // With the cache empty, a real container gets no child, and the load still refills to two.
        ads.clear();
        FrameLayout empty = new FrameLayout(app);
        attach.accept(empty);
        assertEquals(0, empty.getChildCount());
        idle();
        assertEquals(2, ads.size());
    }

    @Test
    public void adMobBannersAttachTheOldestAndLoadAReplacement() {
        AdMobBannerManager banner = AdMobBannerManager.getInstance();
        // Method references fit each manager's load and attach methods into the helper's Runnable
        // and Consumer.
        checkAttach(banner.ads, banner::loadBanner, banner::attachBanner, AdSize.BANNER);
        AdMobMediumRectangleManager rectangle = AdMobMediumRectangleManager.getInstance();
        checkAttach(rectangle.ads, rectangle::loadBanner, rectangle::attachBanner, AdSize.MEDIUM_RECTANGLE);
    }

    @Test
    public void adMobInterstitialShowsTheOldestDropsItAndRefills() {
        AdMobInterstitialManager manager = AdMobInterstitialManager.getInstance();
        final boolean[] shown = {false};
        // An anonymous subclass whose show only records the call, so nothing is displayed. It is
        // the cache's only entry, so showInterstitial must pick it.
        manager.ads.addLast(new com.google.android.gms.ads.InterstitialAd(app) {
            @Override
            public void show() {
                shown[0] = true;
            }
        });
        manager.showInterstitial();
        assertTrue(shown[0]);
        // The shown ad is removed at once; the refill to two arrives only after idle.
        assertTrue(manager.ads.isEmpty());
        idle();
        assertEquals(2, manager.ads.size());
    }

    @Test
    public void facebookInterstitialShowsTheOldestValidOneAndRefills() throws Exception {
        FacebookInterstitialManager manager = FacebookInterstitialManager.getInstance();
        LinkedList<Object> ads = cache(manager);
        // With nothing cached, showInterstitial returns false but still starts loads that fill
        // two.
        assertFalse(manager.showInterstitial());
        idle();
        assertEquals(2, ads.size());

        Object oldest = ads.getLast();
        assertTrue(manager.showInterstitial());
        // The shown ad leaves the cache, and idle refills it to two.
        assertFalse(ads.contains(oldest));
        idle();
        assertEquals(2, ads.size());

        // An invalidated oldest ad is dropped and the next one is shown.
        Object valid = ads.getLast();
        // This entry's ad always reports itself invalidated, and it is added at the end where the
        // oldest is taken.
        ads.addLast(new FacebookAdEntry(new InterstitialAd(app, "invalid") {
            @Override
            public boolean isAdInvalidated() {
                return true;
            }
        }, 0));
        // Three entries: the invalidated one is dropped, the valid one behind it is shown, and one
        // ad is left. No refill has run because idle was not called.
        assertTrue(manager.showInterstitial());
        assertEquals(1, ads.size());
        assertFalse(ads.contains(valid));
    }

    @Test
    public void overlappingLoadsEachCacheTheAdThatLoaded() throws Exception {
        AdMobBannerManager banner = AdMobBannerManager.getInstance();
        AdMobMediumRectangleManager rectangle = AdMobMediumRectangleManager.getInstance();
        AdMobInterstitialManager interstitial = AdMobInterstitialManager.getInstance();
        FacebookInterstitialManager facebook = FacebookInterstitialManager.getInstance();
        FacebookNativeBannerManager nativeBanner = FacebookNativeBannerManager.getInstance();
        // With the cache empty, the second call starts a load while the first is still pending.
        for (int i = 0; i < 2; i++) {
            banner.attachBanner(null);
            rectangle.attachBanner(null);
            interstitial.showInterstitial();
            facebook.showInterstitial();
            nativeBanner.loadBanner();
        }
        idle();
        List<Object> facebookAds = new ArrayList<>();
        for (Object entry : cache(facebook)) {
            // Facebook interstitial entries are unwrapped with getAd so that ads, not wrappers,
            // are compared.
            facebookAds.add(((FacebookAdEntry) entry).getAd());
        }
        for (List<Object> ads : Arrays.asList(banner.ads, rectangle.ads, interstitial.ads, facebookAds, cache(nativeBanner))) {
            // A duplicate would make the set smaller than the list.
            assertEquals(ads.size(), new HashSet<>(ads).size());
        }
    }

    @Test
    public void facebookHoldsFollowTheStoredFailureTimes() throws Exception {
        LinkedList<Object> interstitials = cache(FacebookInterstitialManager.getInstance());
        LinkedList<Object> banners = cache(FacebookNativeBannerManager.getInstance());
        long now = System.currentTimeMillis();

        // A 1002 four minutes old holds the interstitial (five minutes), not the banner (three).
        LongPrefs.saveLong("fbint1002", now - 4 * 60 * 1000);
        // Worked case: the stored failure is 4 minutes old. The interstitial stays held because 4
        // is less than 5, and its cache stays at 0. The banner's 3-minute hold is over, so it
        // loads 1.
        LongPrefs.saveLong("fbnatbanner1002", now - 4 * 60 * 1000);
        FacebookInterstitialManager.getInstance().loadInterstitial();
        FacebookNativeBannerManager.getInstance().loadBanner();
        idle();
        assertEquals(0, interstitials.size());
        assertEquals(1, banners.size());

        // At 6 minutes the interstitial loads its 2. The banner's 1-minute-old failure holds it,
        // so the 1 it loaded earlier is all it has.
        LongPrefs.saveLong("fbint1002", now - 6 * 60 * 1000);
        LongPrefs.saveLong("fbnatbanner1002", now - 60 * 1000);
        FacebookInterstitialManager.getInstance().loadInterstitial();
        FacebookNativeBannerManager.getInstance().loadBanner();
        idle();
        assertEquals(2, interstitials.size());
        assertEquals(1, banners.size());

        // Any 1203, however old, stops loading for good.
        interstitials.clear();
        banners.clear();
        LongPrefs.saveLong("fbint1203", 0);
        LongPrefs.saveLong("fbnatbanner1203", 0);
        LongPrefs.saveLong("fbnatbanner1002", 0);
        FacebookInterstitialManager.getInstance().loadInterstitial();
        FacebookNativeBannerManager.getInstance().loadBanner();
        idle();
        assertEquals(0, interstitials.size());
        assertEquals(0, banners.size());
    }

    @Test
    public void nativeBannerRendersTheOldestAdIntoTheContainer() throws Exception {
        FacebookNativeBannerManager manager = FacebookNativeBannerManager.getInstance();
        LinkedList<Object> ads = cache(manager);
        FrameLayout container = new FrameLayout(app);
        // On an empty cache showBanner returns false but starts a load. After idle, the explicit
        // load adds a second ad, making two.
        assertFalse(manager.showBanner(container, app));
        idle();
        manager.loadBanner();
        idle();
        assertEquals(2, ads.size());

        NativeBannerAd ad = (NativeBannerAd) ads.getLast();
        // Showing a native banner leaves the ad in the cache, so there are still two.
        assertTrue(manager.showBanner(container, app));
        assertEquals(2, ads.size());
        View row = container.getChildAt(0);
        TextView title = row.findViewById(R.id.native_ad_title);
        TextView callToAction = row.findViewById(R.id.native_ad_call_to_action);
        assertEquals(ad.getAdvertiserName(), title.getText().toString());
        assertEquals(ad.getAdSocialContext(), ((TextView) row.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals(ad.getSponsoredTranslation(), ((TextView) row.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(ad.getAdCallToAction(), callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertTrue(((ViewGroup) row.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // Only the title and the call to action are registered for clicks; the icon is not.
        assertTrue(title.hasOnClickListeners());
        assertTrue(callToAction.hasOnClickListeners());
        assertFalse(row.findViewById(R.id.native_icon_view).hasOnClickListeners());

        // renderBanner adds a second row instead of replacing the first. An ad without a call to
        // action makes that view INVISIBLE, so it keeps its space in the layout.
        manager.renderBanner(container, new NativeBannerAd(app, "no call to action") {
            @Override
            public boolean hasCallToAction() {
                return false;
            }
        }, app);
        assertEquals(2, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getChildAt(1).findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}

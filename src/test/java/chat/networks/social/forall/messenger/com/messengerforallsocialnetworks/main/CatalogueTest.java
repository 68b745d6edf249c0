/*
 * Robolectric tests of the two catalogue pages on the home screen. They check that each radio
 * button filters the grid to the apps of its kind, that a tapped cell opens its website, that the
 * shopping page fills its grid off the UI thread, and that each pause offers an interstitial.
 * Expected lists come from the page's own loadApps over the asset, so the filtering checks follow
 * the asset's content, while the default grids are fixed lists.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main;

import static chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.AppStartTest.launch;
import static chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.AdTest;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util.LongPrefs;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment.FreeAppFragment;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment.ShoppingFragment;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model.AppItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Checks each radio button of the page in turn: its label is a kind of the asset, and the grid
     * shows exactly the apps of that kind. Returns the grid's names for each button.
     */
    private static List<List<String>> checkEachKind(Fragment page, List<AppItem> asset) {
        RadioGroup group = page.getView().findViewById(R.id.radio_group);
        View grid = page.getView().findViewById(R.id.recy_clerview);
        List<List<String>> shown = new ArrayList<>();
        // Buttons are checked from last to first, so the first button ends up checked and the page
        // is back on its default kind for the assertions that follow.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            group.check(button.getId());
            // Lets the grid update posted by the check run before the grid is read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> expected = new ArrayList<>();
            for (AppItem app : asset) {
                // A kind matches only when the button's label text is exactly equal to it.
                if (app.getKind().equals(button.getText().toString())) {
                    expected.add(app.getName());
                }
            }
            assertFalse(button.getText() + " has apps", expected.isEmpty());
            // The grid must list the same names in the asset's order.
            assertEquals(button.getText().toString(), expected, texts(grid, R.id.item_name));
            shown.add(expected);
        }
        return shown;
    }

    @Test
    public void socialPageFiltersEachKindAndOpensTheTappedWebsite() throws Exception {
        AppCompatActivity home = (AppCompatActivity) launch().get();
        FreeAppFragment social = (FreeAppFragment) home.getSupportFragmentManager().getFragments().get(0);
        List<AppItem> asset = social.loadApps(home, "networkmessenger.json");

        // The social page offers four kinds.
        assertEquals(4, checkEachKind(social, asset).size());
        assertEquals(Arrays.asList("Facebook", "Twitter"),
                texts(social.getView().findViewById(R.id.recy_clerview), R.id.item_name));

        View grid = social.getView().findViewById(R.id.recy_clerview);
        ((ViewGroup) grid).getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://twitter.com", opened.getDataString());
    }

    @Test
    public void shoppingPageFillsOffTheUiThreadAndOffersAnInterstitialOnEachPause() throws Exception {
        // The controller is kept so the test can drive pause and resume later.
        ActivityController<?> controller = launch();
        AppCompatActivity home = (AppCompatActivity) controller.get();
        ShoppingFragment shopping = (ShoppingFragment) home.getSupportFragmentManager().getFragments().get(1);
        View grid = shopping.getView().findViewById(R.id.recy_clerview);
        // Polls at most 200 times, 10 ms apart, about two seconds in all, because the grid is
        // filled by background work whose result lands on the main looper.
        for (int i = 0; i < 200 && texts(grid, R.id.item_name).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Amazon", "eBay"), texts(grid, R.id.item_name));

        List<List<String>> shown = checkEachKind(shopping, shopping.loadApps(home, "networkmessenger.json"));
        // Nine kinds, and the set size shows that no two of them list the same apps.
        assertEquals(9, shown.size());
        assertEquals(9, new HashSet<>(shown).size());
        // This name's "ê" takes bytes 1023 and 1024 of the asset, across the end of loadApps' first
        // 1024-long read.
        assertTrue(shown.contains(Arrays.asList("Du Pareil au Même")));

        // Facebook has an interstitial cached, so it shows, and the AdMob one is left alone.
        LinkedList<Object> facebook = AdTest.cache(FacebookInterstitialManager.getInstance());
        LinkedList<Object> admob = AdMobInterstitialManager.getInstance().ads;
        // Oldest by the same last-element rule that AdTest uses.
        Object facebookOldest = facebook.getLast();
        Object admobOldest = admob.getLast();
        controller.pause();
        assertFalse(facebook.contains(facebookOldest));
        assertTrue(admob.contains(admobOldest));

        // With Facebook stopped for good and nothing cached, the AdMob one shows.
        LongPrefs.saveLong("fbint1203", 0);
        // Emptying the cache leaves no Facebook interstitial to show.
        facebook.clear();
        // Resuming first makes pause a valid next lifecycle step, so the pause handling runs a
        // second time.
        controller.resume().pause();
        assertFalse(admob.contains(admobOldest));
    }
}

/*
 * Robolectric tests of the chat screen, reached through the home screen's single menu item. They
 * cover the web view's start page and settings, how the page clients drive the progress bar and
 * title, Up navigation, and which links the web view keeps. Both tests share openFromHome, which
 * performs the menu item and then builds MainActivity from the intent the home activity tried to
 * start, so the chat screen receives exactly that intent.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    private MainActivity openFromHome() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppStartTest.launch().get();
        MenuBuilder menu = new MenuBuilder(home);
        home.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        // With no listener on the item, performing it falls back to its intent. Robolectric
        // records that intent instead of starting an activity.
        menu.performItemAction(menu.getItem(0), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded activity is not started for real, so it is built here from the same intent.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void chatScreenLoadsTheSiteTracksProgressAndGoesUpHome() throws Exception {
        MainActivity chat = openFromHome();
        WebView webView = chat.findViewById(R.id.freeapp_webview);
        ProgressBar progressBar = chat.findViewById(R.id.progressBar);
        ShadowWebView shadow = shadowOf(webView);
        // Loading starts during setup; the shadow only records the address.
        assertEquals("https://messenger.yahoo.com/", shadow.getLastLoadedUrl());

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.supportZoom());
        // Content-provider access must stay off while JavaScript and DOM storage are on.
        assertFalse(settings.getAllowContentAccess());

        WebViewClient client = shadow.getWebViewClient();
        // Hiding the bar first lets the next assertion show that onPageStarted makes it visible.
        progressBar.setVisibility(View.GONE);
        client.onPageStarted(webView, "https://messenger.yahoo.com/", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // 42 is just a value between 0 and 100; the chrome client must copy the progress straight
        // into the bar.
        shadow.getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals(42, progressBar.getProgress());
        shadow.getWebChromeClient().onReceivedTitle(webView, "Chat page");
        // The page's received title becomes the activity's title.
        assertEquals("Chat page", chat.getTitle().toString());
        client.onPageFinished(webView, "https://messenger.yahoo.com/");
        assertEquals(View.GONE, progressBar.getVisibility());

        // The Up arrow shows, and it leads to the manifest's parent, the home screen.
        assertTrue((chat.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The parent comes from the manifest's parent declaration, not from the intent.
        assertEquals(HomeActivity.class.getName(), chat.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void onlyHttpAndHttpsLinksStayInTheWebView() throws Exception {
        MainActivity chat = openFromHome();
        WebView webView = chat.findViewById(R.id.freeapp_webview);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();

        // For http and https the client loads the link itself and returns true, which is why the
        // shadow's last loaded address changes to it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/a"));
        assertEquals("http://example.com/a", shadow.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
        assertEquals("https://example.com/b", shadow.getLastLoadedUrl());

        // Other schemes and the empty string return false, and the client does not load them, so
        // the last address stays the https one. Each string is the assertion message, so a failure
        // names its case.
        for (String other : new String[]{"mailto:someone@example.com", "tel:123", ""}) {
            assertFalse(other, client.shouldOverrideUrlLoading(webView, other));
            assertEquals(other, "https://example.com/b", shadow.getLastLoadedUrl());
        }
    }
}

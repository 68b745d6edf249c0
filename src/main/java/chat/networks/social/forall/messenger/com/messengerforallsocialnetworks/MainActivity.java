/*
 * Shows one web page in a full-screen WebView, with JavaScript, DOM storage and the app cache
 * turned on. The page's load progress drives a progress bar, and the page title becomes the
 * activity title. onCreate sets up the settings and installs two clients: a chrome client for
 * progress and title, and a view client for progress-bar visibility and link handling. It then
 * loads a fixed start page, and any later http or https navigation stays inside the same WebView.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.freeapp_webview);
        progressBar = findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);

            // The app cache is turned on only together with a path in the app's cache directory.
            if (getCacheDir() != null) {
                settings.setAppCachePath(getCacheDir().getAbsolutePath());
                settings.setAppCacheEnabled(true);
            }

            settings.setDomStorageEnabled(true);
            settings.setDisplayZoomControls(false);
            // Built-in zoom stays on while the on-screen buttons are hidden, so pinch zoom works
            // without zoom controls drawn over the page.
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setAllowContentAccess(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // WebView reports progress from 0 to 100, which matches the bar's range and is
                // passed through unchanged.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The bar is hidden here and shown again in onPageStarted, so it reappears for
                // every navigation, not just the first load.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap pic) {
                super.onPageStarted(webView, url, pic);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning true tells WebView the app has handled the URL. http and https links are
            // reloaded into this same view, so they open in-app rather than in another app. Empty
            // URLs and other schemes, such as one starting with tel:, fall back to the default
            // result.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean res = true;
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        res = super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    res = super.shouldOverrideUrlLoading(view, url);
                }
                return res;
            }
        });

        // Loaded only after both clients are installed, so the first page already updates the bar
        // and the title.
        webView.loadUrl("https://messenger.yahoo.com/");
    }

}

/*
 * Drives one progress bar from WebView page-load callbacks: it shows when a load starts and is
 * gone when it finishes.
 */
package h6;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows a lesson screen's progress bar while a page loads and hides it once the page has loaded.
 */
public class ProgressWebClient extends WebViewClient {

    private final ProgressBar progressBar;

    /**
     * Package-private, so instances are made only from package h6, as by the chapter clients.
     */
    ProgressWebClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // GONE rather than INVISIBLE also frees the space the bar took in the layout.
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Shows a bundled lesson page, or a url supplied in the intent, in a WebView under a "Share
 * Collaborate and Convert" toolbar, and lets the user bookmark it. Bookmarks are stored in the
 * "PREFERENCES_NAME" preferences as two parallel JSON string arrays, "links" and "title". The
 * option handler parses them with Gson, edits them and passes both to PreferenceListWriter. It
 * then invalidates the menu so onCreateOptionsMenu rereads "links" and switches the first item's
 * icon. System and toolbar back presses walk WebView history before leaving the screen. A startup
 * connectivity check can raise a dialog whose Retry relaunches the activity with the same intent.
 */
package com.bradalix.gsheettutorial;

import a0.PreferenceListWriter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import h6.AdBannerHelper;
import h6.Chapter7WebClient;

import java.util.ArrayList;

public class Chapter7 extends AppCompatActivity {

    /**
     * Default page; onCreate overrides it with the intent's "url" extra whenever any extras exist,
     * and bookmark lookups compare this exact string.
     */
    public String url = "file:///android_asset/Lesson7.html";
    public WebView webView;
    public ProgressBar progressBar;
    public RelativeLayout mainContent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        AdBannerHelper.load(this, findViewById(R.id.banner));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Share Collaborate and Convert");

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Any extras bundle triggers the override, so url becomes null when the bundle lacks a
        // "url" key.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // The client is given this activity after webView and progressBar have been set.
        webView.setWebViewClient(new Chapter7WebClient(Chapter7.this));
        // Enable JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Load the page
        webView.loadUrl(url);

        webView.getSettings().setBuiltInZoomControls(true);
        mainContent = findViewById(R.id.main_content);

        // Check network availability
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null with no active network, and the null test below runs
        // first so the other two calls never see null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null &&
                activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        // loadUrl has already run, so this dialog shows over the page that is loading.
        if (!isConnected) {
            AlertDialog alertDialog = new AlertDialog.Builder(Chapter7.this).create();
            alertDialog.setTitle("Information");
            alertDialog.setMessage("There is no internet connection.");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", (dialog, which) -> {
                // Retry finishes this instance and starts a new one from the same intent, so
                // onCreate and this check repeat.
                finish();
                startActivity(getIntent());
            });
            alertDialog.show();
        } else {
            // The page was loaded from the earlier read; this reread sets the url used by the
            // later bookmark and menu checks.
            if (getIntent().getExtras() != null) {
                url = getIntent().getStringExtra("url");
            }
        }


    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark) {
            // Each chapter screen uses this file and these keys, so bookmarks are shared across
            // chapters, with entry i in "links" tied to entry i in "title".
            SharedPreferences prefs = getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
            String links = prefs.getString("links", null);
            String title = prefs.getString("title", null);
            // Both keys must exist; if either is missing, the else branch writes lists holding
            // only this page under both keys, replacing the stored contents.
            if (links != null && title != null) {
                Gson jsonHelper = new Gson();
                // The token's type field hands Gson the generic ArrayList<String> target, which a
                // class literal cannot express under erasure.
                ArrayList<String> linksList = jsonHelper.fromJson(
                        links,
                        new Chapter7LinksToken().type);
                ArrayList<String> titleList = jsonHelper.fromJson(
                        title,
                        new Chapter7TitlesToken().type);
                String message;
                // URL membership alone decides add or remove. The title at the link's index goes
                // with it.
                if (linksList.contains(url)) {
                    // indexOf returns an int, so this removes by position, and it must precede
                    // removing the link. Example: links [a, b, c], titles [A, B, C], url a gives
                    // index 0, which drops A; then a goes, leaving [b, c] and [B, C].
                    titleList.remove(linksList.indexOf(url));
                    linksList.remove(url);
                    PreferenceListWriter.write(linksList, prefs.edit(), "links", titleList, "title");
                    message = "Bookmark Removed";
                } else {
                    // The contains check above prevents the same url from being stored twice.
                    linksList.add(url);
                    // The page may not have reported a title yet; its url stands in.
                    titleList.add(webView.getTitle() != null ? webView.getTitle().trim() : url);
                    PreferenceListWriter.write(linksList, prefs.edit(), "links", titleList, "title");
                    message = "Bookmark Added";
                }
                // The Snackbar is anchored to mainContent, the layout's content root.
                Snackbar.make(mainContent, message, Snackbar.LENGTH_LONG).show();
            } else {
                ArrayList<String> linksList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();

                linksList.add(url);
                // Title is the trimmed page title, or the url while the title is null, matching
                // the add branch.
                titleList.add(webView.getTitle() != null ? webView.getTitle().trim() : url);
                PreferenceListWriter.write(linksList, prefs.edit(), "links", titleList, "title");
                Snackbar.make(mainContent, "Bookmarked", Snackbar.LENGTH_LONG).show();
            }
            // This makes onCreateOptionsMenu run again so the icon shows the state just saved.
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar arrow also calls this, so both retreat through page history before the screen
     * closes.
     */
    @Override
    public final void onBackPressed() {
        // Check if the WebView can go back
        if (webView.canGoBack()) {
            // Navigate back in the WebView history
            webView.goBack();
        } else {
            // If WebView cannot go back, handle the back press as usual
            super.onBackPressed();
        }
    }

    /**
     * Runs on first build and after every invalidateOptionsMenu. It reads only "links": the first
     * item shows a filled icon when url is present, and the outline icon otherwise, including when
     * no list is stored.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.browser, menu);
        SharedPreferences prefs = getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
        String bookmarkListString = prefs.getString("links", null);
        if (bookmarkListString != null) {
            Gson jsonHelper = new Gson();
            ArrayList<String> linksList = jsonHelper.fromJson(
                    bookmarkListString,
                    new Chapter7BookmarkLinksToken().type);
            if (linksList.contains(url)) {
                menu.getItem(0).setIcon(R.drawable.ic_bookmark);
            } else {
                menu.getItem(0).setIcon(R.drawable.ic_bookmark_border);
            }
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_bookmark_border);
        }
        // Returning true keeps the inflated menu visible.
        return true;
    }

}

/*
 * Runs the same Robolectric checks against each of the four chapter activities, each paired with
 * its expected toolbar title and lesson asset URL. Tests build the activity through setup and
 * drain the main looper before asserting. They then inspect views, the WebView shadow and the
 * preferences file, where bookmarks land as JSON arrays under "links" and "title". The checks
 * cover the lesson load, the offline dialog's retry, bookmark toggling and its toolbar icon, and
 * back navigation through WebView history.
 */
package com.bradalix.gsheettutorial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of shared/GUIDE.md, each chapter started as the host starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChapterTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> chapters() {
        // Each row gives the constructor arguments in order: activity class, toolbar title, and
        // the URL loaded when no url extra is passed; {0} names each run after its class.
        return Arrays.asList(new Object[][] {
                {Chapter4.class, "Formulas and Functions", "file:///android_asset/Lesson4.html"},
                {Chapter5.class, "Manage Sheets and Data", "file:///android_asset/Lesson5.html"},
                {Chapter6.class, "Insert Objects", "file:///android_asset/Lesson6.html"},
                {Chapter7.class, "Share Collaborate and Convert", "file:///android_asset/Lesson7.html"},
        });
    }

    private final Class<? extends Activity> chapter;
    private final String title;
    private final String lessonUrl;

    public ChapterTest(Class<? extends Activity> chapter, String title, String lessonUrl) {
        this.chapter = chapter;
        this.title = title;
        this.lessonUrl = lessonUrl;
    }

    private Activity start(Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible; idling
        // the main looper then runs posted work before any assertion.
        Activity activity = Robolectric.buildActivity(chapter, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private Activity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), chapter));
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static SharedPreferences prefs() {
        // Same file and key names the activities write; Robolectric gives each test a fresh
        // application, so every test starts with no bookmarks.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
    }

    /** Clicks the bookmark action and returns the Snackbar's text. */
    private static String toggleBookmark(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        // Advancing the looper clock by a second lets the Snackbar get shown and its text view
        // attached before the lookup below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static int bookmarkIcon(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Returns the drawable resource id that the first menu item's icon was built from, so
        // tests compare it with R.drawable ids; item 0 is taken as the bookmark action.
        return shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    @Test
    public void opensLessonWithTitleBackArrowProgressAndBanner() {
        Activity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(title, toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        WebView webView = webView(activity);
        // With no url extra the chapter loads its own lesson asset.
        assertEquals(lessonUrl, shadowOf(webView).getLastLoadedUrl());
        // The banner slot must hold exactly one view, the ad added at start.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());

        View progressBar = activity.findViewById(R.id.progressBar);
        // Calls the installed client's callbacks directly rather than waiting for a real page
        // load.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, lessonUrl, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, lessonUrl);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void givenUrlIsLoadedAndBookmarked() {
        // An in-page anchor on a fixed asset shows the extra is loaded and bookmarked as given,
        // not replaced by the chapter's own lesson.
        String page = "file:///android_asset/Lesson5.html#formats";
        Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), chapter)
                .putExtra("url", page));
        assertEquals(page, shadowOf(webView(activity)).getLastLoadedUrl());
        toggleBookmark(activity);
        assertEquals("[\"" + page + "\"]", prefs().getString("links", null));
    }

    @Test
    public void offlineDialogRetryRestartsWithSameIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), chapter).putExtra("url", lessonUrl);
        // The activity object is taken before setup so the network can be marked offline before
        // creation runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(chapter, intent);
        Activity activity = controller.get();
        // A null active network stands for being offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        controller.setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView dialogTitle = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Information", dialogTitle.getText().toString());
        // Pressing the positive button and idling lets the retry finish this activity and start
        // another.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        // filterEquals ignores extras, so the url extra is compared on its own below.
        assertTrue(intent.filterEquals(restarted));
        assertEquals(lessonUrl, restarted.getStringExtra("url"));
    }

    @Test
    public void onlineStartShowsNoDialog() {
        start();
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bookmarkTogglesAndStoresBothLists() {
        Activity activity = start();
        // The first toggle on empty prefs says Bookmarked; later toggles say Bookmark Removed and
        // Bookmark Added.
        assertEquals("Bookmarked", toggleBookmark(activity));
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("links", null));
        // Both lists gain one entry together, keeping positions paired; here the stored title is
        // the lesson URL.
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("title", null));

        assertEquals("Bookmark Removed", toggleBookmark(activity));
        // Removing the only entry leaves empty arrays under both keys rather than deleting them.
        assertEquals("[]", prefs().getString("links", null));
        assertEquals("[]", prefs().getString("title", null));

        assertEquals("Bookmark Added", toggleBookmark(activity));
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("links", null));
    }

    @Test
    public void bookmarkBeforeThePageReportsATitle() throws Exception {
        Activity activity = start();
        toggleBookmark(activity);
        // A WebView that has loaded nothing yet has no title.
        chapter.getField("webView").set(activity, new WebView(activity));
        // The activity still removes and re-adds by its own URL, not the fresh WebView's, and
        // stores that URL as the title.
        assertEquals("Bookmark Removed", toggleBookmark(activity));
        assertEquals("[]", prefs().getString("title", null));
        assertEquals("Bookmark Added", toggleBookmark(activity));
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("title", null));
    }

    @Test
    public void bookmarkWithOnlyOneKeyOverwritesBoth() {
        // Only the links key holds a value, naming another page; the first toggle still reports
        // Bookmarked and both keys end up holding just this lesson.
        prefs().edit().putString("links", "[\"file:///other.html\"]").commit();
        Activity activity = start();
        assertEquals("Bookmarked", toggleBookmark(activity));
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("links", null));
        assertEquals("[\"" + lessonUrl + "\"]", prefs().getString("title", null));
    }

    @Test
    public void bookmarkIconFollowsSavedLinks() {
        Activity activity = start();
        // The outline icon marks a lesson that is not in the saved links, the filled one a lesson
        // that is.
        assertEquals(R.drawable.ic_bookmark_border, bookmarkIcon(activity));
        toggleBookmark(activity);
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon(activity));

        prefs().edit().putString("links", "[\"file:///other.html\"]").commit();
        // A second activity started after the links are overwritten with another page must show
        // the outline icon again.
        assertEquals(R.drawable.ic_bookmark_border, bookmarkIcon(start()));
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        Activity activity = start();
        WebView webView = webView(activity);
        // Two history entries let the WebView go back, so the toolbar's back arrow should step
        // back instead of closing.
        shadowOf(webView).pushEntryToHistory(lessonUrl);
        shadowOf(webView).pushEntryToHistory(lessonUrl + "#next");

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the Toolbar, so clicking every such child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // One step back leaves the activity open.
        assertFalse(activity.isFinishing());

        // A full down-and-up back key pair then closes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}

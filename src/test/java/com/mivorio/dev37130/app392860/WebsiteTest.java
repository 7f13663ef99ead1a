/*
 * Robolectric tests for the app's WebView screens, mainly Website229343 and briefly Facebook41377.
 * Each test builds the activity, then calls the shadow WebView's recorded clients, history and
 * menu by hand. It then checks the URLs loaded, the intents started and the toasts and dialogs
 * shown. checkActivities(true) is switched on only where an intent must find no app to receive it.
 */
package com.mivorio.dev37130.app392860;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ActionMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    /**
     * Key of the intent extra that names the page to open; page names are resolved against ASSETS.
     */
    private static final String EXTRA = "com.mivorio.dev37130.app392860.NAVIGATION_PAGE";
    private static final String ASSETS = "file:///android_asset/Website229343/";

    /**
     * Builds the screen with an optional page extra. A non-null saved bundle goes to
     * setup(Bundle), which hands it to onCreate and onRestoreInstanceState; the idle afterwards
     * runs work posted during start-up.
     */
    private static Website229343 open(String page, Bundle saved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website229343.class);
        if (page != null) {
            intent.putExtra(EXTRA, page);
        }
        ActivityController<Website229343> c = Robolectric.buildActivity(Website229343.class, intent);
        Website229343 a = (saved == null ? c.setup() : c.setup(saved)).get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    @Test
    public void opensPageFromExtraEmptyExtraOrSavedState() {
        // A missing extra and an empty one both load index.html.
        assertEquals(ASSETS + "index.html", web(open(null, null), R.id.webView1).getLastLoadedUrl());
        assertEquals(ASSETS + "index.html", web(open("", null), R.id.webView1).getLastLoadedUrl());
        // The leading slash of "/page2.html" must be dropped before the name is appended to
        // ASSETS, so the expected URL has no double slash.
        Website229343 first = open("/page2.html", null);
        ShadowWebView w = web(first, R.id.webView1);
        assertEquals(ASSETS + "page2.html", w.getLastLoadedUrl());
        // The page is pushed into the shadow's history by hand so the saved state has an entry to
        // bring back.
        w.pushEntryToHistory(ASSETS + "page2.html");
        Bundle state = new Bundle();
        first.onSaveInstanceState(state);
        // Activity saves its window's view state under android:viewHierarchyState; the three
        // sibling screens below are checked the same way with their default intent.
        assertTrue(state.containsKey("android:viewHierarchyState"));
        for (Class<? extends Activity> other : new Class[] {Website229344.class, Website229345.class, Website229346.class}) {
            Bundle otherState = new Bundle();
            Robolectric.buildActivity(other).setup().saveInstanceState(otherState);
            assertTrue(otherState.containsKey("android:viewHierarchyState"));
        }
        // no extra: the saved history comes back instead of a fresh load
        Website229343 restored = open(null, state);
        assertEquals(ASSETS + "page2.html", web(restored, R.id.webView1).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsAndShowsProgressWhileLoading() {
        Website229343 a = open(null, null);
        ShadowWebView w = web(a, R.id.webView1);
        // clickMenuItem returns whether the activity handled the item, and handling refresh must
        // reload the WebView exactly once.
        assertTrue(shadowOf(a).clickMenuItem(R.id.refresh));
        assertEquals(1, w.getReloadInvocations());
        // The shadow WebView loads nothing, so page start and finish are simulated by calling the
        // client's callbacks directly.
        WebViewClient client = w.getWebViewClient();
        MenuItem refresh = refreshItem(a.getWindow().getDecorView());
        // While a page loads, the refresh item shows a ProgressBar as its action view; finishing
        // the load clears it back to null.
        client.onPageStarted(a.webView, ASSETS + "index.html", null);
        assertTrue(refresh.getActionView() instanceof ProgressBar);
        client.onPageFinished(a.webView, ASSETS + "index.html");
        assertNull(refresh.getActionView());
        // the menu is rebuilt while a page loads: the spinner is replayed
        client.onPageStarted(a.webView, ASSETS + "page2.html", null);
        a.supportInvalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        assertTrue(refreshItem(a.getWindow().getDecorView()).getActionView() instanceof ProgressBar);
    }

    /** The refresh item as the action bar (its ActionMenuView) shows it. */
    private static MenuItem refreshItem(View v) {
        if (v instanceof ActionMenuView) {
            return ((ActionMenuView) v).getMenu().findItem(R.id.refresh);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MenuItem item = refreshItem(((ViewGroup) v).getChildAt(i));
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Dispatches a full press, down then up, so back handling is reached whether it sits in
     * onKeyDown or in the key-up path.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWalksHistoryThenCloses() {
        Website229343 a = open(null, null);
        ShadowWebView w = web(a, R.id.webView1);
        // Two entries make canGoBack true, so the first press calls goBack once and the activity
        // stays. goBack leaves one entry, so the second press finds no history, keeps the count at
        // 1 and finishes the activity.
        w.pushEntryToHistory(ASSETS + "index.html");
        w.pushEntryToHistory(ASSETS + "page2.html");
        back(a);
        assertEquals(1, w.getGoBackInvocations());
        assertFalse(a.isFinishing());
        back(a);
        assertEquals(1, w.getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    @Test
    public void linksGoToDialerViewerOrWebView() {
        Website229343 a = open(null, null);
        ShadowWebView w = web(a, R.id.webView1);
        WebViewClient client = w.getWebViewClient();
        // tel: links are consumed and handed to the dialer with the same URI, while mailto: goes
        // out as ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:123"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        client.shouldOverrideUrlLoading(a.webView, "mailto:a@b.c");
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, ASSETS + "page2.html"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(ASSETS + "page2.html", w.getLastLoadedUrl());
        // no app for geo: the link loads in the WebView instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(a.webView, "geo:1,2");
        assertEquals("geo:1,2", w.getLastLoadedUrl());
    }

    @Test
    public void downloadGoesToViewerOrToastsWhenNone() {
        Website229343 a = open(null, null);
        ShadowWebView w = web(a, R.id.webView1);
        String url = "https://example.com/f.pdf";
        // The arguments are url, user agent, content disposition, MIME type and length; the viewer
        // intent must carry both the URL and the MIME type.
        w.getDownloadListener().onDownloadStart(url, "ua", "", "application/pdf", 10);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertEquals("application/pdf", view.getType());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        w.getDownloadListener().onDownloadStart(url, "ua", "", "application/pdf", 10);
        assertEquals(a.getString(R.string.no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chromeClientGrantsGeolocationOnlyWhenEnabledAndDoublesQuota() {
        Website229343 a = open(null, null);
        android.webkit.WebChromeClient chrome = web(a, R.id.webView1).getWebChromeClient();
        final String[] granted = new String[1];
        // Each callback joins origin, allow and retain into one string. While geolocationEnabled
        // is false, the callback is never invoked, so granted stays null. Once enabled, it reads
        // "otruefalse": origin o, allowed, not retained.
        chrome.onGeolocationPermissionsShowPrompt("o", (o, allow, retain) -> granted[0] = o + allow + retain);
        assertNull(granted[0]);
        a.geolocationEnabled = true;
        chrome.onGeolocationPermissionsShowPrompt("o", (o, allow, retain) -> granted[0] = o + allow + retain);
        assertEquals("otruefalse", granted[0]);
        final long[] quota = new long[1];
        // The arguments are url, database id, current quota 1, estimated size 5 and total quota 5;
        // the updater must receive 10, twice the 5.
        chrome.onExceededDatabaseQuota("u", "db", 1, 5, 5, q -> quota[0] = q);
        assertEquals(10, quota[0]);
    }

    @Test
    public void homeReturnsToDashboard() {
        Website229343 a = open(null, null);
        int options = a.getSupportActionBar().getDisplayOptions();
        assertTrue((options & com.actionbarsherlock.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home must start Dashboard_000 with FLAG_ACTIVITY_CLEAR_TOP, which brings back an
        // existing dashboard below instead of stacking a new one, and must finish this screen.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(a).getNextStartedActivity();
        assertEquals(Dashboard_000.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void dialogZeroOpens() {
        Website229343 a = open(null, null);
        a.showDialog(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.app_name), shadowOf(d).getTitle().toString());
    }

    @Test
    public void facebookLoadsPageAndWalksHistory() {
        // Facebook41377 needs no extra: it loads the URL from its Facebook41377_url string and
        // installs a FacebookChromeClient.
        Facebook41377 a = Robolectric.buildActivity(Facebook41377.class).setup().get();
        ShadowWebView w = web(a, R.id.webView1);
        assertEquals(a.getString(R.string.Facebook41377_url), w.getLastLoadedUrl());
        assertTrue(w.getWebChromeClient() instanceof FacebookChromeClient);
        final boolean[] granted = new boolean[1];
        // This callback sets true whenever it is invoked at all, so the false that follows proves
        // the prompt is ignored while geolocation is off.
        w.getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (o, allow, r) -> granted[0] = true);
        assertFalse(granted[0]);
        a.geolocationEnabled = true;
        w.getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (o, allow, r) -> granted[0] = allow);
        assertTrue(granted[0]);
        w.pushEntryToHistory("https://m.facebook.com/a");
        w.pushEntryToHistory("https://m.facebook.com/b");
        back(a);
        assertEquals(1, w.getGoBackInvocations());
        back(a);
        assertTrue(a.isFinishing());
    }
}

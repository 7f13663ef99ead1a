/*
 * Shows web content in a WebView on a screen with an action bar. onCreate sets up the action bar
 * and configures the WebView: JavaScript, DOM and database storage, plugins, zoom and a download
 * listener. It then loads one of three things: a bundled asset page named by an intent extra, else
 * the saved WebView state, else a URL from a string resource. Each lifecycle callback forwards to
 * LifecycleHelper, and onPause/onResume also pause and resume the WebView and cookie syncing. The
 * options menu's refresh item reloads the page, and refreshItem lets the code swap that item for
 * an indeterminate progress view.
 */
package com.mivorio.dev37130.app392860;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website229343 extends SherlockActivity {

    /**
     * Assigned in onCreate from the layout. onKeyDown and onSaveInstanceState use it directly, so
     * they depend on onCreate having run first.
     */
    WebView webView;

    /**
     * -1 means no mode chosen yet. onCreate replaces it with the default mode, and onStart
     * reapplies whatever value it holds.
     */
    int actionBarMode = -1;
    private int pendingActionBarMode = -1;

    boolean debugEnabled = false;

    /**
     * Read when the menu is built, so a progress state set before refreshItem exists still shows
     * once the menu is created.
     */
    boolean progressVisible = false;
    /**
     * Checked only once, in onCreate. Changing it later does not touch the already configured
     * WebView.
     */
    boolean geolocationEnabled = false;

    private boolean zoomEnabled = true;
    /**
     * Stays null until onCreateOptionsMenu runs. Until then the show/hide progress methods do
     * nothing.
     */
    private MenuItem refreshItem;

    /**
     * Static, so one helper is shared by every instance of this screen.
     */
    private static HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName){
        // getMethod finds only public methods, including inherited ones. Looking the method up by
        // name lets the call go through on any platform that has it without depending on it at
        // compile time. An exception thrown inside the invoked method is swallowed too, so the
        // surrounding lifecycle callback always completes.
        if(webView != null){
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Replaces the refresh icon with the indeterminate progress layout. If the menu does not exist
     * yet, progressVisible makes onCreateOptionsMenu apply it later.
     */
    protected final void showRefreshProgress(){
        if (refreshItem != null)
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    /**
     * A null action view puts the plain refresh icon back.
     */
    protected final void hideRefreshProgress(){
        if (refreshItem != null)
            refreshItem.setActionView(null);
    }

    /**
     * The helper hears about the press before the default handling, which may finish the activity.
     */
    public void onBackPressed() {
        LifecycleHelper.handleBackPressed(this);
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or they return null.
        setContentView(R.layout.website229343);
        if(actionBarMode == -1)
            actionBarMode = ActionBarHelper.getDefaultActionBarMode(this);
        ActionBar actionBar = getSupportActionBar();
        // Setup is skipped when the theme provides no action bar.
        if (actionBar != null){
            ActionBarHelper.setupHomeButton(actionBar, false, homeAsUpHelper.shouldUseHomeAsUp(this, "button_grid"));
            ActionBarHelper.applyActionBarMode(actionBar, actionBarMode);
        }
        // Creates the singleton that onPause and onResume later fetch with getInstance, which
        // throws IllegalStateException if this has not run.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website229343ChromeClient(this, (byte) 0));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website229343ViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets scripts call window.open without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Example: for package "a.b" this gives "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API 8 (FROYO). The guard keeps older devices from
        // hitting a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            //noinspection deprecation
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives all four settings. With wide viewport and overview mode on, a page first
        // appears zoomed out to the screen width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Website229343DownloadHandler(this));

        // getStringExtra returns null when the extra is absent, so both null and "" are treated as
        // no page below.
        String navigationPage = "";
        Intent i = getIntent();
        if(i != null) {
            navigationPage = i.getStringExtra("com.mivorio.dev37130.app392860.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")){
            String absoluteUrl = "file:///android_asset/Website229343" + navigationPage;
            webView.loadUrl(absoluteUrl);
        } else if (savedInstanceState != null) {
            // The launching intent survives recreation. If it carries a page, a rotation reloads
            // that page instead of restoring the history.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website229343_webview_content));
        }

        // Needs contentLayout from the layout set above, so it must come after setContentView.
        LifecycleHelper.attachToLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE, false);
        AppTracker.trackActivity(this);
    }

    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Only id 0 builds a custom dialog. Every other id gets the default behaviour.
        switch(id) {
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        // Both menu resources go into the same menu, so the refresh item is looked up only after
        // both are inflated.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Captured again each time the menu is built, so the progress methods always act on the
        // current menu's item.
        refreshItem = menu.findItem(R.id.refresh);
        if(progressVisible)
            showRefreshProgress();
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        // The helper is notified before the activity's own teardown.
        LifecycleHelper.handleDestroy(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Returns true even when webView is null, so the refresh item never falls through to
            // the other handlers.
            case R.id.refresh:
                if(webView != null)
                    webView.reload();
                return true;
            default:
                // The shared helper gets the first chance at any other item before the superclass.
                if (ActionBarHelper.handleMenuItem(this, item))
                    return true;
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause(){
        // The helpers are paused before the activity itself. The WebView and cookie syncing are
        // paused after it.
        LifecycleHelper.pauseAll();
        LifecycleHelper.handlePause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // Matches the startSync in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    protected void onResume(){
        // Reverses onPause: the superclass first, then the WebView and cookie syncing, and the
        // helper last.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.handleResume(this);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // WebView state goes into the bundle too, and onCreate restores it only when no page
        // extra is given.
        webView.saveState(outState);
    }

    /**
     * Runs on every start, so the mode chosen in onCreate is reapplied when the screen returns
     * from the background.
     */
    protected void onStart(){
        super.onStart();
        LifecycleHelper.handleStart(this);
        ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.restoreActionBarMode(actionBar, actionBarMode);
    }

    protected void onStop(){
        super.onStop();
        // Runs after the superclass has stopped the activity.
        LifecycleHelper.stopAll();
    }

}

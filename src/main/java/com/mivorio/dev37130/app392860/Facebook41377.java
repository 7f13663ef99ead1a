/*
 * Loads the page named by the Facebook41377_url string into a WebView with JavaScript on, keeping
 * link navigation inside the WebView and letting Back step through its history.
 */
package com.mivorio.dev37130.app392860;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the app's Facebook page in a WebView; links stay in the app.
 */
public class Facebook41377 extends SherlockActivity {

    WebView webView;

    boolean geolocationEnabled = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook41377);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new FacebookChromeClient(this, (byte) 0));
        // A plain WebViewClient makes tapped links load in this WebView rather than in a browser
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.Facebook41377_url));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while there is one; only on the first page does the
        // default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

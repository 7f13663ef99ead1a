/*
 * WebViewClient for an RSSContentFragment that mirrors page loading into the fragment's isLoading
 * flag and progress display and decides where each link goes. tel links open the dialer; mailto,
 * geo and market links go to a view intent; other links tied to a known hit on the page open
 * through ExternalBrowser unless they are asset URLs. Whenever a handoff throws, or the hit type
 * is unknown, the URL loads in the same WebView.
 */
package com.mivorio.dev37130.app392860;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page loads inside the WebView, handing special schemes and clicked
 * links over to other apps.
 * 
 */
final class RSSContentWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    RSSContentWebViewClient(RSSContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is cleared before the progress is hidden, keeping the fragment's state in step
        // with what is shown.
        this.fragment.isLoading = false;
        this.fragment.hideProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.isLoading = true;
        this.fragment.showProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // startActivity throws ActivityNotFoundException when no app handles the intent; the catch
        // then falls back to loading the URL in place.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // Loads with a null or UNKNOWN_TYPE hit test result stay in the WebView; only those
            // with a known hit type, such as a tapped link, may leave it.
            WebView.HitTestResult hr = view.getHitTestResult();
            if (hr != null && hr.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    // Asset URLs point at files packaged in the app, so they load in place.
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            ExternalBrowser.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells the WebView this method handled the URL, so it never loads it on
        // its own; each branch above calls loadUrl itself when the page should stay.
        return true;
    }
}

/*
 * Ties a WebView's page loads to its owner: a page start sets owner.progressVisible and shows the
 * refresh progress, a finish clears the flag and hides it.
 */
package com.mivorio.dev37130.app392860;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Website229344ViewClient extends WebViewClient {

    final Website229344 owner;

    private Website229344ViewClient( Website229344 owner ) {
        super();
        this.owner = owner;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is never read.
     */
    Website229344ViewClient( Website229344 owner, byte ignored ) {
        this( owner );
    }

    @Override
    public final void onPageStarted( WebView view, String url, Bitmap favicon ) {
        this.owner.progressVisible = true;
        this.owner.showRefreshProgress();
    }

    @Override
    public final void onPageFinished( WebView view, String url ) {
        this.owner.progressVisible = false;
        this.owner.hideRefreshProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading( WebView view, String url ) {
        // Always true, so the WebView leaves the URL to WebLinks, which loads it into the view or
        // starts another app.
        return WebLinks.overrideUrlLoading( this.owner, view, url );
    }

}

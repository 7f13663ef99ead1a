/*
 * Takes the WebView's download requests for its Website229346 activity and passes only the URL and
 * MIME type to WebLinks.download; the other details go unused.
 */
package com.mivorio.dev37130.app392860;

import android.webkit.DownloadListener;

final class Website229346DownloadHandler implements DownloadListener {

    final Website229346 owner;

    Website229346DownloadHandler( Website229346 owner ) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength ) {
        WebLinks.download( this.owner, url, mimetype );
    }

}

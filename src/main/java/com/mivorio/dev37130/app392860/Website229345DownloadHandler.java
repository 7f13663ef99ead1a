/*
 * Takes the WebView's download requests for its Website229345 activity and passes only the URL and
 * MIME type to WebLinks.download; the other details go unused.
 */
package com.mivorio.dev37130.app392860;

import android.webkit.DownloadListener;

final class Website229345DownloadHandler implements DownloadListener {

    final Website229345 owner;

    Website229345DownloadHandler( Website229345 owner ) {
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength ) {
        WebLinks.download( this.owner, url, mimetype );
    }

}

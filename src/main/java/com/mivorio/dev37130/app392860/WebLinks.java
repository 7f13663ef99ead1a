package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Link and download handling shared by the website screens.
 */
final class WebLinks {

    private WebLinks() {
    }

    /**
     * Phone links open the dialer and mail, map and store links their apps, falling back to the
     * WebView when none takes them; every other URL loads in the WebView.
     */
    static boolean overrideUrlLoading(Activity activity, WebView view, String url) {
        String action = null;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            action = Intent.ACTION_VIEW;
        }
        try {
            if (action == null) {
                view.loadUrl(url);
            } else {
                activity.startActivity(new Intent(action, Uri.parse(url)));
            }
        } catch (ActivityNotFoundException e) {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Hands a download to the app that views its type; with none, a short toast says so.
     */
    static void download(Activity activity, String url, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app, Toast.LENGTH_SHORT).show();
        }
    }
}

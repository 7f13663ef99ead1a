/*
 * Hands a URL to whichever app handles ACTION_VIEW for it.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ExternalBrowser {

    private ExternalBrowser() {
    }

    /**
     * Opens the URL in the browser. ActivityNotFoundException reaches the caller.
     */
    static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is needed; an Activity starts the browser in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

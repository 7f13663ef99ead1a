package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the analytics service, which is not rebuilt here: it logs the screen shown.
 */
final class AppTracker {

    private AppTracker() {
    }

    static void trackActivity(Activity activity) {
        Log.i("AppTracker", activity.getClass().getName());
    }
}

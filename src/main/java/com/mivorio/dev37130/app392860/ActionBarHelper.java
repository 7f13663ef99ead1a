package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the screens: navigation mode, home button and the up target, which
 * is the dashboard for every screen but the dashboard itself.
 */
final class ActionBarHelper {

    private ActionBarHelper() {
    }

    static int getDefaultActionBarMode(Activity activity) {
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    static void applyActionBarMode(ActionBar actionBar, int mode) {
        actionBar.setNavigationMode(mode);
    }

    /**
     * A null bar or the unset mode -1 leaves the bar as it is.
     */
    static void restoreActionBarMode(ActionBar actionBar, int mode) {
        if (actionBar != null && mode != -1) {
            applyActionBarMode(actionBar, mode);
        }
    }

    static void setupHomeButton(ActionBar actionBar, boolean showLogo, boolean homeAsUp) {
        actionBar.setDisplayUseLogoEnabled(showLogo);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    static Intent getUpTarget(Activity activity) {
        if (activity instanceof Dashboard_000) {
            return null;
        }
        return new Intent(activity, Dashboard_000.class);
    }

    /**
     * Home goes up to the dashboard, clearing the screens above it, and closes this screen.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = getUpTarget(activity);
            if (upIntent != null) {
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(upIntent);
            }
            activity.finish();
            return true;
        }
        return false;
    }
}

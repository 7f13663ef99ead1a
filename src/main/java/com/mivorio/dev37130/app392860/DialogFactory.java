/*
 * Builds an alert dialog titled with the app name whose only button, OK, has a null listener and
 * so just dismisses it.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

final class DialogFactory {

    private DialogFactory() {
    }

    static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

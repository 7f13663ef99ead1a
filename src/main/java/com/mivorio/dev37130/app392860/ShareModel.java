package com.mivorio.dev37130.app392860;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One share intent and the activities that take it, kept under a name for the app's life.
 */
final class ShareModel {

    private static final HashMap<String, ShareModel> models = new HashMap<String, ShareModel>();

    private final Context context;
    private Intent intent;
    List<ResolveInfo> targets = new ArrayList<ResolveInfo>();

    private ShareModel(Context context) {
        this.context = context;
    }

    static synchronized ShareModel get(Context context, String name) {
        ShareModel model = models.get(name);
        if (model == null) {
            model = new ShareModel(context.getApplicationContext());
            models.put(name, model);
        }
        return model;
    }

    final void setIntent(Intent intent) {
        this.intent = intent;
        targets = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * @return the share intent aimed at the target at that index, or null when there is none.
     */
    final Intent getIntentForItem(int index) {
        if (intent == null || index < 0 || index >= targets.size()) {
            return null;
        }
        ActivityInfo activity = targets.get(index).activityInfo;
        return new Intent(intent).setComponent(new ComponentName(activity.packageName, activity.name));
    }
}

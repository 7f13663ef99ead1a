/*
 * Rebuilds a share sub-menu each time it is prepared: old items are cleared, a ShareActionCallback
 * is asked whether sharing may go on, and only then is one item added per target of the named
 * ShareModel. setShareIntent refreshes that model's targets, so the intent must be set before the
 * menu opens for any items to appear.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A share item whose sub-menu lists the apps that take the share intent, while its availability
 * allows sharing.
 */
public final class ShareActionProvider extends ActionProvider {

    /**
     * Models are kept by name, so providers under one name share an intent and its targets.
     */
    static final String DEFAULT_MODEL_NAME = "share_history";

    final Context context;
    String modelName = DEFAULT_MODEL_NAME;
    ShareAvailability shareAvailability;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        if (new ShareActionCallback(this, (byte) 0).onShare()) {
            PackageManager packageManager = context.getPackageManager();
            ShareModel model = ShareModel.get(context, modelName);
            for (int i = 0; i < model.targets.size(); i++) {
                ResolveInfo target = model.targets.get(i);
                // Item id and order are both the target's index in model.targets.
                subMenu.add(0, i, i, target.loadLabel(packageManager))
                        .setIcon(target.loadIcon(packageManager))
                        .setOnMenuItemClickListener(new ShareItemClickListener(this, (byte) 0));
            }
        }
    }

    public void setShareIntent(Intent intent) {
        ShareModel.get(context, modelName).setIntent(intent);
    }

    public void setShareAvailability(ShareAvailability availability) {
        shareAvailability = availability;
    }
}

/*
 * Starts the share intent that matches a clicked menu item's id, looked up in the ShareModel the
 * provider names. A missing intent is ignored.
 */
package com.mivorio.dev37130.app392860;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener
    implements MenuItem.OnMenuItemClickListener
{
    final ShareActionProvider provider;

    private ShareItemClickListener(ShareActionProvider shareProvider)
    {
        provider = shareProvider;
    }

    ShareItemClickListener(ShareActionProvider provider, byte marker)
    {
        this(provider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        int i = item.getItemId();
        Intent intent = ShareModel.get(this.provider.context,this.provider.modelName).getIntentForItem(i);
        if (intent != null)
        {
            this.provider.context.startActivity(intent);
        }
        // The click counts as handled even when no intent was found.
        return true;
    }
}

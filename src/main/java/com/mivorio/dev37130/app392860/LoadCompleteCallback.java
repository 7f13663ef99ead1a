/*
 * Forwards a refresh request to its Rss59778 activity, calling refresh with true.
 */
package com.mivorio.dev37130.app392860;

final class LoadCompleteCallback
implements RefreshListener
{
    final Rss59778 owner;

    LoadCompleteCallback(Rss59778 activity)
    {
        owner = activity;
    }

    @Override
    public final void onRefresh()
    {
        owner.refresh(true);
    }
}

/*
 * Forwards a refresh request to its Rss59779 activity, calling refresh with true.
 */
package com.mivorio.dev37130.app392860;

final class Rss59779LoadCompleteCallback
implements RefreshListener
{
    final Rss59779 owner;

    Rss59779LoadCompleteCallback(Rss59779 activity)
    {
        owner = activity;
    }

    @Override
    public final void onRefresh()
    {
        owner.refresh(true);
    }
}

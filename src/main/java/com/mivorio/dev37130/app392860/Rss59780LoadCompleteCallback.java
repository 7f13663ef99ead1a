/*
 * Forwards a refresh request to its Rss59780 activity, calling refresh with true.
 */
package com.mivorio.dev37130.app392860;

final class Rss59780LoadCompleteCallback
implements RefreshListener
{
    final Rss59780 owner;

    Rss59780LoadCompleteCallback(Rss59780 activity)
    {
        owner = activity;
    }

    @Override
    public final void onRefresh()
    {
        owner.refresh(true);
    }
}

/*
 * Feed screen for feed 59780, naming its layout, URL and link-action resources, refreshed through
 * Rss59780LoadCompleteCallback.
 */
package com.mivorio.dev37130.app392860;

public class Rss59780 extends RssListActivity {

    public Rss59780() {
        super(59780, R.layout.rss59780, R.string.Rss59780_url, R.integer.Rss59780_link_action);
    }

    @Override
    RefreshListener createRefreshListener() {
        return new Rss59780LoadCompleteCallback(this);
    }
}

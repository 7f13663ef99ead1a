/*
 * Feed screen for feed 59779, naming its layout, URL and link-action resources, refreshed through
 * Rss59779LoadCompleteCallback.
 */
package com.mivorio.dev37130.app392860;

public class Rss59779 extends RssListActivity {

    public Rss59779() {
        super(59779, R.layout.rss59779, R.string.Rss59779_url, R.integer.Rss59779_link_action);
    }

    @Override
    RefreshListener createRefreshListener() {
        return new Rss59779LoadCompleteCallback(this);
    }
}

/*
 * Feed screen for feed 59778, naming its layout, URL and link-action resources, refreshed through
 * LoadCompleteCallback.
 */
package com.mivorio.dev37130.app392860;

public class Rss59778 extends RssListActivity {

    public Rss59778() {
        super(59778, R.layout.rss59778, R.string.Rss59778_url, R.integer.Rss59778_link_action);
    }

    @Override
    RefreshListener createRefreshListener() {
        return new LoadCompleteCallback(this);
    }
}

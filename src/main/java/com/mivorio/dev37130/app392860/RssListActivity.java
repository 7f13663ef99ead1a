/*
 * Lists one feed's stored entries, newest first, from RssProvider through a SimpleCursorAdapter
 * that shows each title and formatted date. A ContentObserver on the feed's URI swaps in a fresh
 * cursor and ends the refreshing header on every change, while refresh starts RssService with the
 * feed id and URL. A tap opens the link in a browser or starts RSSClassicContentActivity at the
 * tapped position, as the LinkAction read from resources says. Subclasses supply the feed id, the
 * resource ids and the refresh listener.
 */
package com.mivorio.dev37130.app392860;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.Date;

/**
 * A feed screen: its stored entries newest first, refreshed through RssService by pulling the
 * list down, and opened as the feed's LinkAction says. Each feed's screen names its feed, layout
 * and settings.
 */
abstract class RssListActivity extends SherlockActivity implements AdapterView.OnItemClickListener, SimpleCursorAdapter.ViewBinder {

    /**
     * Extras read by RSSClassicContentActivity: the tapped list position and the LinkAction
     * ordinal.
     */
    static final String EXTRA_POSITION = "com.mivorio.dev37130.app392860.POSITION";
    static final String EXTRA_LINK_ACTION = "com.mivorio.dev37130.app392860.LINK_ACTION";

    private final long feedId;
    private final int layoutId;
    private final int urlId;
    private final int linkActionId;

    LinkAction linkAction;
    PullToRefreshListView pullToRefresh;
    SimpleCursorAdapter adapter;
    private ContentObserver observer;

    RssListActivity(long feedId, int layoutId, int urlId, int linkActionId) {
        this.feedId = feedId;
        this.layoutId = layoutId;
        this.urlId = urlId;
        this.linkActionId = linkActionId;
    }

    abstract RefreshListener createRefreshListener();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // The integer resource is a LinkAction ordinal; a value outside the constants throws.
        linkAction = LinkAction.values()[getResources().getInteger(linkActionId)];
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
        pullToRefresh.setOnRefreshListener(createRefreshListener());
        // Flags 0 means the adapter registers no observer of its own; the ContentObserver below
        // supplies new cursors instead.
        adapter = new SimpleCursorAdapter(this, R.layout.rss_row, query(),
                new String[] { "title", "pubdate" }, new int[] { R.id.rss_title, R.id.rss_date }, 0);
        adapter.setViewBinder(this);
        ListView listView = pullToRefresh.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.rss_empty));
        listView.setOnItemClickListener(this);
        observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // changeCursor closes the old cursor; onRefreshComplete does nothing when no
                // refresh header is showing.
                adapter.changeCursor(query());
                pullToRefresh.onRefreshComplete();
            }
        };
        // false means only notifications on this exact URI reach the observer, not those on
        // descendant URIs.
        getContentResolver().registerContentObserver(feedUri(), false, observer);
        // Fetches on first open only when nothing is stored yet.
        refresh(false);
    }

    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(observer);
        // Passing null closes the last cursor.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    private Uri feedUri() {
        return RssProvider.feedUri(feedId);
    }

    private Cursor query() {
        return getContentResolver().query(feedUri(), null, null, null, RssProvider.NEWEST_FIRST);
    }

    /**
     * Fetches the feed when forced or while nothing is stored yet.
     */
    final void refresh(boolean force) {
        // With 12 stored entries refresh(false) does nothing; with none it shows the refreshing
        // header and starts the service.
        if (force || adapter.getCount() == 0) {
            pullToRefresh.setRefreshing();
            startService(new Intent(this, RssService.class)
                    .putExtra(RssService.EXTRA_FEED_ID, feedId)
                    .putExtra(RssService.EXTRA_URL, getString(urlId)));
        }
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // Returning false lets the adapter bind the title itself; only the date column is
        // formatted here.
        if (view.getId() != R.id.rss_date) {
            return false;
        }
        // A stored date that does not parse shows as empty text; a date on today's date shows only
        // its time.
        Date date = DateFormatUtil.parseDate(cursor.getString(columnIndex));
        ((TextView) view).setText(date != null ? DateFormatUtil.formatDate(date, new Date()) : "");
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // OPEN_LINK_IN_BROWSER skips the content screen, and when no app can view the link the
        // ActivityNotFoundException becomes a short toast.
        if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER) {
            Cursor cursor = adapter.getCursor();
            cursor.moveToPosition(position);
            try {
                ExternalBrowser.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_app, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The position and ordinal let the content screen open the same item, since both
            // screens query in the same order.
            startActivity(new Intent(this, RSSClassicContentActivity.class)
                    .putExtra(RssService.EXTRA_FEED_ID, feedId)
                    .putExtra(EXTRA_POSITION, position)
                    .putExtra(EXTRA_LINK_ACTION, linkAction.ordinal()));
        }
    }
}

/*
 * Queries the feed's stored items newest first and pages through them with a ViewPager, starting
 * at the position passed by the list screen. The cursor is opened in onCreate and closed in
 * onDestroy. The pager's current item selects the cursor row used for sharing, and the share
 * intent is rebuilt whenever the page changes and when the menu is created.
 */
package com.mivorio.dev37130.app392860;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;

/**
 * Reads a feed's items one page each, in the list's order, starting at the tapped item; the share
 * item sends the current item's title and link.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareAvailability {

    LinkAction displayOptions;
    private Cursor cursor;
    private ViewPager pager;
    private ShareActionProvider shareProvider;

    /**
     * The item's fullest text: encoded, else content, else description; never null.
     */
    static String getContent(Cursor cursor) {
        // Example: with encoded null and content empty, description is returned; a column missing
        // from the cursor throws.
        for (String column : new String[] { "encoded", "content", "description" }) {
            String text = cursor.getString(cursor.getColumnIndexOrThrow(column));
            if (text != null && text.length() > 0) {
                return text;
            }
        }
        return "";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        Intent intent = getIntent();
        // The extra holds a LinkAction ordinal, defaulting to 0, the first constant; an ordinal
        // out of range throws.
        displayOptions = LinkAction.values()[intent.getIntExtra(RssListActivity.EXTRA_LINK_ACTION, 0)];
        // Sorted with the same NEWEST_FIRST order as the list screen, so the passed position names
        // the same item here.
        cursor = getContentResolver().query(RssProvider.feedUri(intent.getLongExtra(RssService.EXTRA_FEED_ID, 0)),
                null, null, null, RssProvider.NEWEST_FIRST);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RSSContentCursorAdapter(this, this, getSupportFragmentManager(), cursor));
        // Set before the page listener is attached, so this first selection does not touch the
        // share intent; onCreateOptionsMenu builds it.
        pager.setCurrentItem(intent.getIntExtra(RssListActivity.EXTRA_POSITION, 0));
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateShareIntent();
            }
        });
    }

    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
        shareProvider = new ShareActionProvider(this);
        shareProvider.setShareAvailability(this);
        menu.findItem(R.id.share).setActionProvider(shareProvider);
        updateShareIntent();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shares only an item that has a link.
     */
    @Override
    public boolean isAvailable() {
        // moveToPosition fails for a position outside the cursor, which also makes sharing
        // unavailable; an empty or null link does the same.
        return cursor.moveToPosition(pager.getCurrentItem()) && link().length() > 0;
    }

    private String link() {
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        return link != null ? link : "";
    }

    private void updateShareIntent() {
        // Skipped until the menu has created the provider; the intent carries the title as subject
        // and the link, or empty text, as body.
        if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")))
                    .putExtra(Intent.EXTRA_TEXT, link());
            shareProvider.setShareIntent(share);
        }
    }
}

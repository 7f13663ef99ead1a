/*
 * Pager adapter over a feed cursor that builds an RSSContentFragment for each row. createFragment
 * reads the title, link and pubdate columns, gets the body through
 * RSSClassicContentActivity.getContent, formats the date relative to the current time, and passes
 * the owning activity's displayOptions to the fragment.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Creates a content fragment for each feed item in the cursor.
 * 
 */
public final class RSSContentCursorAdapter extends CursorPagerAdapter {
	
	final RSSClassicContentActivity activity;

	public RSSContentCursorAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor c) {
		super(context, fm, c);
		this.activity = activity;
	}

	@Override
	public Fragment createFragment(Cursor item) {
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column.
		String itemTitle = item.getString(item.getColumnIndexOrThrow("title"));
		String itemUrl = item.getString(item.getColumnIndexOrThrow("link"));
		String content = RSSClassicContentActivity.getContent(item);
		String itemPubDate = "";
		String pubDate = item.getString(item.getColumnIndexOrThrow("pubdate"));
		// A null, empty or unparseable date leaves the shown date as an empty string rather than
		// failing.
		if (pubDate != null && !pubDate.equals("")) {
			Date d = DateFormatUtil.parseDate(pubDate);
			Date today = new Date();
			if (d != null) {
				itemPubDate = DateFormatUtil.formatDate(d, today);
			}
		}
		return RSSContentFragment.newInstance(itemTitle, itemUrl, content, itemPubDate, this.activity.displayOptions);
	}

}

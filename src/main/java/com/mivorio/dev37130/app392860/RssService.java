package com.mivorio.dev37130.app392860;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xml.path.parser.PathParser;
import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Downloads one feed and parses it with the RSS 2.0 rules. The feed's stored entries are replaced
 * only when the whole feed was read; a failure keeps them and shows a toast.
 */
public final class RssService extends IntentService {

    static final String EXTRA_FEED_ID = "com.mivorio.dev37130.app392860.FEED_ID";
    static final String EXTRA_URL = "com.mivorio.dev37130.app392860.URL";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
        String url = intent.getStringExtra(EXTRA_URL);
        Uri uri = RssProvider.feedUri(feedId);
        final FeedEntry entry = new FeedEntry(getContentResolver(), feedId, true, false);
        entry.setField("feed_xmlbase", url);
        final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        try {
            InputStream in = new URL(url).openStream();
            try {
                PathParser.parse(in, buildRules(rows), entry);
            } finally {
                in.close();
            }
            entry.resolver.delete(uri, null, null);
            for (ContentValues row : rows) {
                entry.resolver.insert(uri, row);
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.rss_error)));
        } finally {
            getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * One field rule per item field, the format's extra, thumbnail and group rules, and last a
     * rule on the item's end that keeps the finished entry and starts the next.
     */
    private static ArrayList buildRules(final ArrayList<ContentValues> rows) {
        Rss20Rules feedRules = new Rss20Rules(false);
        ArrayList rules = new ArrayList();
        Map fieldPaths = feedRules.getFieldPaths();
        for (Object key : fieldPaths.keySet()) {
            if (!"ITEM".equals(key)) {
                FieldRuleHelper.addFieldRule(rules, (String) key, (String) fieldPaths.get(key));
            }
        }
        feedRules.addExtraRules(rules);
        feedRules.addThumbnailRules(rules, false, true);
        feedRules.addGroupRules(rules);
        rules.add(new PathRule(RuleType.VALUE, feedRules.getItemPath(), null) {
            @Override
            public void handleParsedValue(String value, Object target) {
                FeedEntry entry = (FeedEntry) target;
                // extractThumbnail does nothing once thumb is set, so the first source with an
                // image wins.
                entry.extractThumbnail(entry.encoded);
                entry.extractThumbnail(entry.content);
                entry.extractThumbnail(entry.description);
                rows.add(toValues(entry));
                entry.reset();
            }
        });
        return rules;
    }

    private static ContentValues toValues(FeedEntry entry) {
        ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("link", entry.link);
        values.put("media_link", entry.mediaLink);
        values.put("thumb", entry.thumb);
        values.put("description", entry.description);
        values.put("content", entry.content);
        values.put("encoded", entry.encoded);
        values.put("pubdate", entry.pubDate);
        values.put("updated", entry.updated);
        return values;
    }
}

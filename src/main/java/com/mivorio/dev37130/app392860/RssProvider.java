/*
 * Keeps feed entries in one SQLite table and serves them by URIs whose last segment is a feed id.
 * query and delete put a feed_id test before the caller's selection and that id first among the
 * arguments, so each placeholder meets its value; insert takes feed_id from the URI instead.
 * Inserts and deletes notify the feed URI, where query registers its cursors, so open cursors
 * learn of changes. update throws and getType returns null.
 */
package com.mivorio.dev37130.app392860;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The feeds' entries, one table for all feeds. Each feed is reached at content://AUTHORITY/feeds/ID;
 * a selection given there applies within that feed.
 */
public final class RssProvider extends ContentProvider {

    static final String AUTHORITY = "com.mivorio.dev37130.app392860.rss";
    /**
     * Order for query's sortOrder; pubdate is a TEXT column, so rows sort by the stored strings,
     * not by parsed dates.
     */
    static final String NEWEST_FIRST = "pubdate DESC";
    private static final String TABLE = "entries";

    private SQLiteOpenHelper helper;

    static Uri feedUri(long feedId) {
        return Uri.parse("content://" + AUTHORITY + "/feeds/" + feedId);
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when rss.db does not exist yet; feed_id ties each row to the feed URI
                // it was written through.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER,"
                        + " title TEXT, link TEXT, media_link TEXT, thumb TEXT, description TEXT, content TEXT,"
                        + " encoded TEXT, pubdate TEXT, updated TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // On feed 7, selection "title LIKE ?" with args {"%x%"} becomes "(feed_id = ?) AND (title
        // LIKE ?)" with args {"7", "%x%"}.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, feedSelection(selection),
                feedArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Put after the copy, so a feed_id in the caller's values is overwritten by the URI's id.
        row.put("feed_id", ContentUris.parseId(uri));
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // With a null selection only "feed_id = ?" remains, so every entry of that feed is
        // deleted.
        int count = helper.getWritableDatabase().delete(TABLE, feedSelection(selection), feedArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String feedSelection(String selection) {
        return DatabaseUtils.concatenateWhere("feed_id = ?", selection);
    }

    private static String[] feedArgs(Uri uri, String[] selectionArgs) {
        String[] feedArgs = { uri.getLastPathSegment() };
        // The feed id goes first because its placeholder leads the combined where clause; null
        // caller args leave it as the only argument.
        return selectionArgs == null ? feedArgs : DatabaseUtils.appendSelectionArgs(feedArgs, selectionArgs);
    }
}

/*
 * Checks how RssService turns RSS item markup into stored rows, how FeedEntry resolves links
 * against nested xml:base values, and how DateFormatUtil parses and shows dates. Every test except
 * the FeedEntry one goes through parse: it writes a built RSS document into the feeds map, runs
 * the service synchronously for feed 7, and reads the rows back through RssProvider. The map is
 * served by RssTest.serve, which is started before and stopped after each test, so a test must
 * fill the map before it calls parse. col then reads one column across every row of the returned
 * cursor.
 */
package com.mivorio.dev37130.app392860;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** The rules RssService parses items with, FeedEntry's link resolution and the date forms. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    /**
     * Maps a request path to the body to serve. The server's handler reads it on its own thread
     * while the test thread writes it, which is why it is a concurrent map.
     */
    final Map<String, String> feeds = new ConcurrentHashMap<String, String>();
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Binds port 8917, or any free port plus a proxy when 8917 is taken; stopServer restores
        // the default proxy selector afterwards.
        server = RssTest.serve(feeds);
    }

    @After
    public void stopServer() {
        RssTest.stop(server);
    }

    /** The items parsed through RssService as a screen has them parsed; rows in item order. */
    private Cursor parse(String... items) {
        // Each argument becomes one item because the arguments are joined with a closing and an
        // opening item tag; for example, parse("a", "b") serves "<item>a</item><item>b</item>"
        // inside the channel that rss() builds.
        feeds.put("/t.xml", RssTest.rss("<item>" + String.join("</item><item>", items) + "</item>"));
        // The URL always names port 8917, which still reaches the test server when serve has
        // fallen back to another port, because that fallback installs the server as the proxy.
        // Feed id 7 is the key the rows are stored and queried under.
        Intent intent = new Intent().putExtra(RssService.EXTRA_FEED_ID, 7L).putExtra(RssService.EXTRA_URL, "http://localhost:8917/t.xml");
        // onHandleIntent is called directly on the test thread, so the rows are written before the
        // query below runs and the looper never needs idling.
        Robolectric.buildIntentService(RssService.class, intent).create().get().onHandleIntent(intent);
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(RssProvider.feedUri(7), null, null, null, "_id");
        // Requires exactly one row per item, so a rule that drops or splits an item fails here,
        // before any column is compared.
        assertEquals(items.length, rows.getCount());
        return rows;
    }

    private static List<String> col(Cursor rows, String name) {
        List<String> values = new ArrayList<String>();
        // Rewinding to position -1 lets col be called several times on the same cursor, for
        // example thumb and then media_link.
        for (rows.moveToPosition(-1); rows.moveToNext();) values.add(rows.getString(rows.getColumnIndex(name)));
        return values;
    }

    @Test
    public void thumbnailsAndMediaLinks() {
        Cursor rows = parse(
                "<media:thumbnail url='a'/><description><![CDATA[<img src='x'>]]></description>",
                "<m:thumbnail xmlns:m='http://search.yahoo.com/mrss' url='b'/>",
                "<media:content url='c' type='image/jpeg'/>",
                "<media:thumbnail url='d1'/><media:content url='d2' type='image/png'/>",
                "<media:content url='e' type='video/mp4'><media:thumbnail url='e1'/></media:content>",
                "<enclosure url='f' type='image/png' length='1'/>",
                "<enclosure url='g' type='audio/mpeg' length='1'/>",
                "<media:group><media:thumbnail url='h1'/><media:content url='h2' type='image/jpeg'/>"
                        + "<media:content url='h3' yt:format='5'/></media:group>",
                "<content:encoded><![CDATA[<p>i</p><img src='i1'>]]></content:encoded><description><![CDATA[<img src='i2'>]]></description>",
                "<description><![CDATA[<p>j</p><img src='j1'><img src='j2'>]]></description>",
                "<image><url>k</url></image>", "<image>l</image>");
        // The expected thumbs show the order of preference. A media thumbnail beats a description
        // image (a). A thumbnail under its own prefix, bound to a URI without the trailing slash
        // that rss() uses, is still found (b). An image media:content is used when there is no
        // thumbnail (c), and a thumbnail nested inside video content is used (e1). An image
        // enclosure counts (f) but an audio enclosure gives nothing. An encoded image beats a
        // description image (i1), only the first img is taken (j1), and an image element is read
        // from its url child or from its text (k, l).
        assertEquals(asList("a", "b", "c", "d1", "e1", "f", "", "h1", "i1", "j1", "k", "l"), col(rows, "thumb"));
        // media_link is filled only from media:content. For d the thumbnail stays in thumb while
        // the image content goes here (d2). Video content (e) and image enclosures (f) leave it
        // empty. In the group, the untyped later content h3 ends up here rather than the image h2.
        assertEquals(asList("", "", "c", "d2", "", "", "", "h3", "", "", "", ""), col(rows, "media_link"));
    }

    @Test
    public void atomLinksByRelAndType() {
        Cursor rows = parse(
                "<atom:link href='http://h/k'/>",
                "<atom:link rel='alternate' type='text/html' href='http://h/l'/>",
                "<atom:link rel='self' href='http://h/m'/>",
                "<atom:link rel='enclosure' type='image/png' href='http://h/n.png'/>",
                "<atom:link rel='enclosure' type='audio/mpeg' href='http://h/o.mp3'/>",
                "<atom:link rel='related' href='http://h/p'/>",
                "<atom:link rel='alternate' type='application/atom+xml' href='http://h/q'/>");
        // The link column takes an atom link with no rel, with rel alternate and type text/html,
        // or with rel self. It does not take enclosures, related links or alternates of another
        // type.
        assertEquals(asList("http://h/k", "http://h/l", "http://h/m", "", "", "", ""), col(rows, "link"));
        // Only the image enclosure becomes a thumbnail; the audio enclosure is dropped.
        assertEquals(asList("", "", "", "http://h/n.png", "", "", ""), col(rows, "thumb"));
        // For these items media_link matches thumb column for column, so the image enclosure fills
        // both.
        assertEquals(col(rows, "thumb"), col(rows, "media_link"));
    }

    @Test
    public void linkResolvesAgainstXmlBase() {
        FeedEntry entry = new FeedEntry(null, 7, true, false);
        entry.setField("feed_xmlbase", "http://h/dir/feed.xml");
        entry.setField("xmlbase", "/sub/");
        entry.setField("xmlbase", "deeper");
        entry.setField("link", "/a.html");
        assertEquals("http://h/dir/sub/deeper/a.html", entry.link);
        // Surrounding spaces and the NUL character are stripped, and an absolute http or https URL
        // ignores every base.
        entry.setField("link", " http://other/b\0 ");
        assertEquals("http://other/b", entry.link);
        entry.setField("link", "https://other/c");
        assertEquals("https://other/c", entry.link);
        // media_link goes through the same handling and is kept in the mediaLink field.
        entry.setField("media_link", "https://other/m.mp3");
        assertEquals("https://other/m.mp3", entry.mediaLink);
    }

    @Test
    public void encodedAndRepeatedDescriptionsJoined() {
        // Both plain descriptions and the media:description inside the group end up in one column,
        // joined by single spaces in document order. content:encoded goes to its own column with
        // its CDATA markup kept as is.
        Cursor rows = parse("<description>one</description><description>two</description>"
                + "<media:group><media:description>three</media:description></media:group>"
                + "<content:encoded><![CDATA[<b>E</b>]]></content:encoded>");
        assertEquals(asList("one two three"), col(rows, "description"));
        assertEquals(asList("<b>E</b>"), col(rows, "encoded"));
    }

    @Test
    public void datesNormalisedAndShown() {
        // The first five values parse whether or not there is a day name or seconds, and as RFC
        // 822 or ISO 8601 forms. Offsets are applied: 12:00 +0100 is stored as 11:00, 12:00 -0500
        // as 17:00, and 10:00:00.250+02:00 as 08:00:00 with the milliseconds dropped. "last
        // Tuesday" cannot be parsed and is stored as an empty string.
        Cursor rows = parse(
                "<pubDate>Tue, 15 Dec 2026 09:30:00 +0000</pubDate>",
                "<pubDate>14 Dec 2026 12:00:00 +0100</pubDate>",
                "<pubDate>Mon, 14 Dec 2026 12:00 -0500</pubDate>",
                "<pubDate>2026-12-12T10:00:00Z</pubDate>",
                "<pubDate>2026-12-12T10:00:00.250+02:00</pubDate>",
                "<pubDate>last Tuesday</pubDate>",
                "<media:group><yt:uploaded>2026-12-01T08:00:00Z</yt:uploaded></media:group>");
        List<String> dates = col(rows, "pubdate");
        assertEquals(asList("2026-12-15 09:30:00", "2026-12-14 11:00:00", "2026-12-14 17:00:00",
                "2026-12-12 10:00:00", "2026-12-12 08:00:00", ""), dates.subList(0, 6));
        // no pubDate: the time it was read
        assertTrue(Math.abs(DateFormatUtil.parseDate(dates.get(6)).getTime() - System.currentTimeMillis()) < 60000);
        // The upload time inside the media group is stored in the updated column rather than as
        // pubdate.
        assertEquals("2026-12-01 08:00:00", col(rows, "updated").get(6));

        Date date = DateFormatUtil.parseDate("2026-12-15 09:30:00");
        // Against a reference on the same day, only HH:mm is shown. Against midnight of the next
        // day, the date "d MMM yyyy" is shown instead.
        assertEquals("09:30", DateFormatUtil.formatDate(date, DateFormatUtil.parseDate("2026-12-15 23:59:59")));
        assertEquals("15 Dec 2026", DateFormatUtil.formatDate(date, DateFormatUtil.parseDate("2026-12-16 00:00:00")));
    }
}

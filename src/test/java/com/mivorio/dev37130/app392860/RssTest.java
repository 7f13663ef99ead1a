/*
 * Drives the feed list screens and the reader activity from start to finish against a local HTTP
 * server. serve answers each path from the feeds map or else from files under stubs/feeds, and
 * stop restores the proxy selector. open builds a screen and calls runServices, which handles
 * every RssService intent started so far on the test thread and idles the main looper after each,
 * so the list is filled when open returns. click, tap, page, pager and web walk from a list row
 * into the reader's ViewPager fragments and their WebViews, and FeedRulesTest reuses serve, stop
 * and rss.
 */
package com.mivorio.dev37130.app392860;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.android.internal.view.menu.MenuBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** The feed screens' jobs. HeaderScrollRunnable is instrumented so its clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mivorio.dev37130.app392860.HeaderScrollRunnable")
public class RssTest {

    /**
     * Captured once, so stop can put back the default selector after serve has replaced it.
     */
    static final ProxySelector PROXIES = ProxySelector.getDefault();
    final Map<String, String> feeds = new ConcurrentHashMap<String, String>();
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = serve(feeds);
    }

    @After
    public void stopServer() {
        stop(server);
    }

    /** Serves feeds by path ("404": 404), else stubs/feeds, on 8917 (via a proxy while it is taken). */
    static HttpServer serve(final Map<String, String> feeds) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", 8917), 0);
        } catch (BindException busy) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            // When 8917 is taken, every HTTP request is routed to this server as a proxy. The
            // request still names localhost:8917, and getRequestURI().getPath() gives the same
            // path either way.
            ProxySelector.setDefault(ProxySelector.of(server.getAddress()));
        }
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath(), xml = feeds.get(path);
            // A path missing from the map is read from the stub file at stubs/feeds plus the path,
            // relative to the working directory.
            byte[] body = xml == null ? Files.readAllBytes(Paths.get("stubs/feeds" + path)) : xml.getBytes("UTF-8");
            // The value "404" is a marker: the response is a 404 with length -1, which means no
            // body, so those bytes are never sent.
            boolean found = !"404".equals(xml);
            x.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return server;
    }

    static void stop(HttpServer server) {
        server.stop(0);
        // Restores the selector whether or not serve changed it, so the next test starts with the
        // default.
        ProxySelector.setDefault(PROXIES);
    }

    static String rss(String items) {
        // Declares the media, atom, content and yt prefixes on the root, so that test items can
        // use them without declaring them.
        return "<rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/' xmlns:atom='http://www.w3.org/2005/Atom'"
                + " xmlns:content='http://purl.org/rss/1.0/modules/content/' xmlns:yt='http://gdata.youtube.com/schemas/2007'>"
                + "<channel>" + items + "</channel></rss>";
    }

    static void runServices() {
        // Runs pending main-thread work first, so that services the activity starts during setup
        // are recorded.
        ShadowLooper.idleMainLooper();
        Intent service;
        // Each service is handled synchronously, then the looper is idled for a second so its
        // results and any animations reach the views. Handling can start further services, which
        // this loop picks up until none remain.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(RssService.class, service).create().get().onHandleIntent(service);
            ShadowLooper.idleMainLooper(1, SECONDS);
        }
    }

    static <T extends RssListActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        runServices();
        return activity;
    }

    static String date(String stored) {
        // Formats against the current time, as the screens do, so the expected text matches
        // whatever day the test runs on.
        return DateFormatUtil.formatDate(DateFormatUtil.parseDate(stored), new Date());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String row(RssListActivity screen, int position) {
        ListView list = screen.pullToRefresh.getRefreshableView();
        // A null convertView makes the adapter build a fresh row to read the title and date from.
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.rss_title) + " | " + text(row, R.id.rss_date);
    }

    static Intent click(RssListActivity screen, int position) {
        ListView list = screen.pullToRefresh.getRefreshableView();
        // Clicks by position with the row's item id. The shadow then gives the activity intent
        // that the click started, or null if it started none.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return shadowOf(screen).getNextStartedActivity();
    }

    static RSSClassicContentActivity tap(RssListActivity screen, int position) {
        Intent intent = click(screen, position);
        assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());
        RSSClassicContentActivity reader = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        // Idling lets the ViewPager attach its page fragments before page() looks them up.
        ShadowLooper.idleMainLooper();
        return reader;
    }

    static RSSContentFragment page(RSSClassicContentActivity reader, int position) {
        long id = ((CursorPagerAdapter) pager(reader).getAdapter()).getItemId(position);
        // Page fragments are found by the tag form "android:switcher:" + view id + ":" + item id,
        // so the lookup needs the item's id from the adapter, not its position.
        return (RSSContentFragment) reader.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + id);
    }

    static ViewPager pager(RSSClassicContentActivity reader) {
        return (ViewPager) reader.findViewById(R.id.pager);
    }

    static WebView web(RSSContentFragment page) {
        return page.getView().findViewById(R.id.webView1);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant and the meta state is 0; the pointer is
        // given only by x and y.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Each event is followed by 20 ms of looper time, so moves are spread out in time and
        // posted work runs between them.
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
    }

    @Test
    public void feedScreenListsEntriesNewestFirst() {
        // The stub feed for this screen has three entries, and they must be listed by pubdate with
        // the newest first.
        Rss59778 screen = open(Rss59778.class);
        assertEquals(3, screen.pullToRefresh.getRefreshableView().getCount());
        assertEquals("New opening hours | " + date("2026-12-15 09:30:00"), row(screen, 0));
        assertEquals("Winter sale | " + date("2026-12-14 11:00:00"), row(screen, 1));
        assertEquals("A new shop in town | " + date("2026-12-01 08:00:00"), row(screen, 2));
    }

    @Test
    public void pullPastHeaderRefreshesThroughEachCallback() {
        for (Class<? extends RssListActivity> type : Arrays.asList(Rss59778.class, Rss59779.class, Rss59780.class)) {
            RssListActivity screen = open(type);
            PullToRefreshListView pull = screen.pullToRefresh;
            TextView label = pull.headerLayout.findViewById(R.id.pull_to_refresh_text);
            // Pulled to 30 plus twice the header height below the first move, far enough past the
            // header that the label turns to release.
            float released = 30 + 2 * pull.headerHeight;
            touch(pull, ACTION_DOWN, 50, 10);
            touch(pull, ACTION_MOVE, 50, 40);
            touch(pull, ACTION_MOVE, 50, released);
            assertEquals("Release to refresh", label.getText().toString());
            touch(pull, ACTION_UP, 50, released);
            assertEquals("Loading", label.getText().toString());
            // The refresh has started a service but not run it yet, so after the release animation
            // settles the header stays in view at -headerHeight.
            assertNotNull(shadowOf(screen).peekNextStartedService());
            ShadowLooper.idleMainLooper(1, SECONDS);
            assertEquals(-pull.headerHeight, pull.getScrollY());
            // Running the service ends the refresh: the label resets and the list scrolls back to
            // 0.
            runServices();
            assertEquals("Pull down to refresh", label.getText().toString());
            assertEquals(0, pull.getScrollY());
        }
    }

    @Test
    public void fetchFailureShowsToastAndKeepsEntries() {
        Rss59778 screen = open(Rss59778.class);
        // Tries both an HTTP 404 and a truncated document. Each must show the same toast and leave
        // the three stored rows untouched.
        for (String answer : new String[] { "404", "<rss><channel><item><title>Half</title></item><item>" }) {
            feeds.put("/rss59778.xml", answer);
            screen.refresh(true);
            runServices();
            assertEquals("The feed could not be loaded", ShadowToast.getTextOfLatestToast());
            assertEquals(3, screen.pullToRefresh.getRefreshableView().getCount());
        }
        // Exactly one toast per failure, none from the initial load.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyFeedShowsEmptyText() {
        Rss59779 screen = open(Rss59779.class);
        TextView empty = (TextView) screen.findViewById(R.id.rss_empty);
        assertEquals(View.GONE, empty.getVisibility());
        // rss("") gives a channel with no items, which must replace the stub's entries and bring
        // up the empty text.
        feeds.put("/rss59779.xml", rss(""));
        screen.refresh(true);
        runServices();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No items in this feed", empty.getText().toString());
    }

    @Test
    public void showContentItemOpensReaderAtItemAndSwipesToNext() {
        // Tapping row 1 opens the reader on the same item, so the pager starts at index 1.
        RSSClassicContentActivity reader = tap(open(Rss59778.class), 1);
        assertEquals(1, pager(reader).getCurrentItem());
        View view = page(reader, 1).getView();
        assertEquals("Winter sale", text(view, R.id.rss_title));
        assertEquals(date("2026-12-14 11:00:00"), text(view, R.id.rss_date));
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web(page(reader, 1))).getLastLoadDataWithBaseURL();
        // The item's description is loaded as data, with the item's link as the base URL.
        assertEquals("http://localhost:8917/news/sale.html", shown.baseUrl);
        assertEquals("Everything at half price this week.", shown.data);
        // encoded first
        assertTrue(shadowOf(web(page(reader, 0))).getLastLoadDataWithBaseURL().data.startsWith("<p>From Monday"));
        // A swipe from x 280 to 20 in 60 pixel steps moves the pager forward one page.
        touch(pager(reader), ACTION_DOWN, 280, 100);
        for (int x = 240; x > 20; x -= 60) touch(pager(reader), ACTION_MOVE, x, 100);
        touch(pager(reader), ACTION_UP, 20, 100);
        assertEquals(2, pager(reader).getCurrentItem());
        assertEquals("A new shop in town", text(page(reader, 2).getView(), R.id.rss_title));
    }

    @Test
    public void openInAppItemLoadsItsLinkInReader() {
        RSSClassicContentActivity reader = tap(open(Rss59779.class), 1);
        ShadowWebView web = shadowOf(web(page(reader, 1)));
        // On this screen the item's link is loaded directly with loadUrl, and no data load happens
        // at all.
        assertEquals("http://localhost:8917/articles/team.html", web.getLastLoadedUrl());
        assertNull(web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void browserItemHandsLinkToExternalBrowser() {
        // On this screen the click hands the link to a VIEW intent instead of opening the reader.
        Intent view = click(open(Rss59780.class), 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8917/links/map.html", view.getDataString());
    }

    @Test
    public void readerWebViewClientRoutesLinks() {
        RSSClassicContentActivity reader = tap(open(Rss59778.class), 0);
        WebView web = web(page(reader, 0));
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        assertStarted(reader, Intent.ACTION_DIAL, "tel:123");
        client.shouldOverrideUrlLoading(web, "mailto:a@b.c");
        assertStarted(reader, Intent.ACTION_VIEW, "mailto:a@b.c");
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
        client.shouldOverrideUrlLoading(web, "file:///android_asset/a");
        assertEquals("file:///android_asset/a", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://example.com/a");
        assertStarted(reader, Intent.ACTION_VIEW, "http://example.com/a");
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(web, "http://example.com/b");
        assertEquals("http://example.com/b", shadowOf(web).getLastLoadedUrl());
    }

    static void assertStarted(RSSClassicContentActivity reader, String action, String data) {
        // getNextStartedActivity consumes the intent, so consecutive checks see consecutive
        // starts.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void shareListsSendAppsWhileItemHasLink() throws Exception {
        // Replaces the stub with two items, of which only "Linked" has a link; the subject
        // asserted below shows that it sits at position 1.
        feeds.put("/rss59778.xml", rss("<item><title>Linked</title><link>http://h/a</link>"
                + "<pubDate>15 Dec 2026 09:30:00 GMT</pubDate></item><item><title>Unlinked</title></item>"));
        ComponentName sender = new ComponentName("a.b", "a.b.Send");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a single activity for ACTION_SEND with text/plain, so the share submenu can
        // offer exactly one target.
        packages.addActivityIfNotPresent(sender);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(sender, filter);

        RSSClassicContentActivity reader = tap(open(Rss59778.class), 1);
        // as the window builds it
        MenuBuilder menu = new MenuBuilder(reader);
        reader.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        reader.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        SubMenu targets = shareTargets(menu);
        assertEquals(1, targets.size());
        // Choosing the target must start ACTION_SEND aimed at that component, with the item title
        // as subject and its link as text.
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        Intent sent = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(sender, sent.getComponent());
        assertEquals("Linked", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://h/a", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Page 0 holds the item without a link, so opening the share menu again must list no
        // targets.
        pager(reader).setCurrentItem(0);
        assertEquals(0, shareTargets(menu).size());
    }

    static SubMenu shareTargets(Menu menu) {
        // The share item is performed first so the activity fills its submenu, and only then is
        // the submenu read.
        menu.performIdentifierAction(R.id.share, 0);
        return menu.findItem(R.id.share).getSubMenu();
    }
}

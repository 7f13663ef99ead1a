/*
 * Tests smaller parts of the app one at a time: image loading over HTTP, streams that must skip
 * fully, two-pointer gesture measurement, easing, bitmap rotation, the sliding panel and banner
 * views, and the reader's cursor-backed pager adapter. The view tests share a host
 * RSSClassicContentActivity built by activity(), and move the paused main looper's clock with
 * idle() so that delayed callbacks and animation ends run without real waiting. endY reads how far
 * an animation moves a 10x20 view. Native graphics mode is used so that bitmaps compressed here
 * can be decoded again with their real size.
 */
package com.mivorio.dev37130.app392860;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.*;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.*;
import android.view.animation.*;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    private static Activity activity() {
        // setup() takes the activity through create, start and resume, so its fragment manager and
        // content resolver are ready. Each call builds a new instance.
        return Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs everything that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Where a translation of a 10x20 view ends. */
    private static float endY(Animation animation) {
        Transformation t = new Transformation();
        float[] matrix = new float[9];
        // Resetting first lets the same animation be measured again after it has already run on
        // its view.
        animation.reset();
        // Giving both the view size and the parent size as 10x20 means translations relative to
        // either resolve against a 20 pixel height; for example, a full-height slide ends at 20.
        animation.initialize(10, 20, 10, 20);
        animation.setStartTime(0);
        // Asking at the animation's duration with a start time of 0 yields the final
        // transformation.
        animation.getTransformation(animation.getDuration(), t);
        t.getMatrix().getValues(matrix);
        // Index 5 of a Matrix value array is the Y translation (Matrix.MTRANS_Y).
        return matrix[5];
    }

    @Test
    public void remoteBitmapLoaderDecodesAServedImageAndGivesNullOtherwise() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Width and height differ (7 and 5), so swapping them in decoding would fail the asserts.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 binds any free port, so this test does not compete with the feed server's fixed
        // port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        for (String path : new String[] { "/image.png", "/text" }) {
            // The body is chosen once per path and captured by that path's handler.
            byte[] body = path.equals("/text") ? "no image here".getBytes() : png.toByteArray();
            server.createContext(path, exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            Bitmap bitmap = RemoteBitmapLoader.loadBitmap(base + "/image.png");
            assertEquals(7, bitmap.getWidth());
            assertEquals(5, bitmap.getHeight());
            assertNull(RemoteBitmapLoader.loadBitmap("no url"));
            // "/missing" matches neither context, so the server answers 404. Together with the
            // unparseable URL and the non-image body, this covers all three ways the loader must
            // return null instead of throwing.
            assertNull(RemoteBitmapLoader.loadBitmap(base + "/missing"));
            assertNull(RemoteBitmapLoader.loadBitmap(base + "/text"));
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            server.stop(0);
        }
    }

    /** Ten bytes 0..9 behind a skip() that never moves. */
    private static InputStream stuck() {
        // skip() always reports 0, so each wrapper can only move forward by reading.
        return new ByteArrayInputStream(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }) {
            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        };
    }

    @Test
    public void skipStreamsSkipFullyOverAStreamThatSkipsNothing() throws IOException {
        for (InputStream in : new InputStream[] { new FullySkippingInputStream(stuck()),
                new SkipReadInputStream(stuck()), new SkipSafeInputStream(stuck()) }) {
            // Traced for each wrapper: skip(4) consumes bytes 0 to 3, so read() gives 4; skip(100)
            // can only pass bytes 5 to 9, so it must return 5 rather than the 100 requested; the
            // stream is then at its end.
            assertEquals(4, in.skip(4));
            assertEquals(4, in.read());
            assertEquals(5, in.skip(100));
            assertEquals(-1, in.read());
        }
    }

    /**
     * Builds a move event with pointers 0 and 1 at the x,y pairs given in order, each pressing at
     * 0.5, with a fixed down time of 100.
     */
    private static MotionEvent twoPointers(long time, float... xy) {
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        props[1].id = 1;
        for (int i = 0; i < 2; i++) {
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 0.5f;
        }
        // After pointer count, props and coords come meta state, button state, x and y precision,
        // device id, edge flags, source and flags.
        return MotionEvent.obtain(100, time, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void multiTouchDetectorMeasuresTwoPointersAndResetRecyclesThem() {
        MultiTouchDetector detector = new MultiTouchDetector(RuntimeEnvironment.getApplication(), new DefaultMultiTouchListener());
        // The down pointers are 6 apart in x and 8 apart in y, so the previous span is 10.
        MotionEvent down = twoPointers(100, 10, 10, 16, 18);
        detector.downEvent = down;
        // The move pointers sit at (100,50) and (300,50): span 200, focus at their midpoint
        // (200,50), 350 minus 100 gives a time delta of 250, and the pressures add up to 1.
        detector.updateFromEvent(twoPointers(350, 100, 50, 300, 50));
        assertEquals(10f, detector.getPreviousSpan(), 1e-4);
        assertEquals(200f, detector.getCurrentSpan(), 1e-4);
        assertEquals(200f, detector.focusX, 1e-4);
        assertEquals(50f, detector.focusY, 1e-4);
        assertEquals(250, detector.timeDelta);
        assertEquals(1f, detector.pressureSum, 1e-4);
        // reset() must clear downEvent and recycle it; recycling it again throws, which shows
        // reset already did. The second reset, with no down event left, must not throw.
        detector.reset();
        assertNull(detector.downEvent);
        assertThrows(RuntimeException.class, down::recycle);
        detector.reset();
    }

    @Test
    public void cubicEasingEasesOutToTheScale() {
        assertEquals(0f, CubicEasing.easeOutCubic(0, 8, 10), 1e-5);
        // Halfway through (5 of 10), 1 - (1 - 0.5)^3 = 0.875, and 0.875 times 8 gives 7, so the
        // curve is already near its end.
        assertEquals(7f, CubicEasing.easeOutCubic(5, 8, 10), 1e-5);
        assertEquals(8f, CubicEasing.easeOutCubic(10, 8, 10), 1e-5);
    }

    @Test
    public void rotatedBitmapSwapsItsSidesAtNinetyDegrees() {
        RotatedBitmap rotated = new RotatedBitmap();
        // The rotation is set before the bitmap, so setBitmap computes the sides with it: a
        // 200x100 bitmap at 90 degrees is 100 wide and 200 tall.
        rotated.rotation = 90;
        rotated.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertEquals(100, rotated.rotatedWidth);
        assertEquals(200, rotated.rotatedHeight);
    }

    private static void saveInto(SlidingPanel from, SlidingPanel to) {
        // Goes through a real Parcel, as a saved state would be restored: the write, then a rewind
        // to position 0 before reading, then recycling.
        Parcel parcel = Parcel.obtain();
        from.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        to.onRestoreInstanceState((Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void slidingPanelSlidesOutClosedAndKeepsItsStateThroughAParcel() {
        Activity activity = activity();
        SlidingPanel panel = new SlidingPanel(activity, null);
        // close() changes the open state at once, but the view stays visible until its slide-out
        // has run, and is gone after 300 ms.
        panel.close();
        assertFalse(panel.isOpen());
        assertEquals(View.VISIBLE, panel.getVisibility());
        idle(300);
        assertEquals(View.GONE, panel.getVisibility());
        SlidingPanel copy = new SlidingPanel(activity, null);
        // A fresh panel that restores a closed state is gone right away, without waiting for an
        // animation.
        saveInto(panel, copy);
        assertFalse(copy.isOpen());
        assertEquals(View.GONE, copy.getVisibility());
        // Opening shows the view at once, and a later restore carries the open state across as
        // well.
        panel.open();
        assertTrue(panel.isOpen());
        assertEquals(View.VISIBLE, panel.getVisibility());
        saveInto(panel, copy);
        assertTrue(copy.isOpen());
        assertEquals(View.VISIBLE, copy.getVisibility());
    }

    /**
     * Always shows, inflates a layout resource of the app only to have a view, and accepts
     * whatever view it gets.
     */
    static final class TestBanner extends SlidingBanner {
        @Override protected boolean shouldShow() { return true; }
        @Override protected int getLayoutId() { return R.layout.actionbar_indeterminate_progress; }
        @Override protected boolean isViewValid(View view) { return true; }
    }

    /** Shows a banner in mode; returns its view once the delay and a slide-out have passed. */
    private static View showAndWait(Activity activity, LayoutMode mode) {
        LinearLayout layout = new LinearLayout(activity);
        // show() must report success and add exactly one child, which is the banner view read back
        // below.
        assertTrue(new TestBanner().show(activity, layout, mode));
        assertEquals(1, layout.getChildCount());
        // Long enough to cover the banner's showing delay and its slide-out animation.
        idle(20500);
        return layout.getChildAt(0);
    }

    @Test
    public void slidingBannerSlidesOutOnlyForDownAndUpWithAnimationsOn() {
        Activity activity = activity();
        for (LayoutMode mode : new LayoutMode[] { LayoutMode.DOWN, LayoutMode.UP }) {
            View view = showAndWait(activity, mode);
            assertEquals(View.GONE, view.getVisibility());
            // Down slides by the full 20 pixel height of endY's view and up by minus 20. The view
            // is gone afterwards in both cases.
            assertEquals(mode == LayoutMode.DOWN ? 20f : -20f, endY(shadowOf(view).getAnimations().get(0)), 1e-3);
        }
        View none = showAndWait(activity, LayoutMode.NONE);
        assertEquals(View.VISIBLE, none.getVisibility());
        // With NONE the banner stays visible and no animation is attached.
        assertTrue(shadowOf(none).getAnimations().isEmpty());
        // Setting the animator duration scale to 0 turns animations off, and a DOWN banner then
        // gets no animation either.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        assertTrue(shadowOf(showAndWait(activity, LayoutMode.DOWN)).getAnimations().isEmpty());
    }

    @Test
    public void cursorPagerAdapterTakesIdsFromTheIdColumn() {
        // activity() returns a plain Activity, and the adapter needs the concrete reader type as
        // well as its fragment manager.
        RSSClassicContentActivity activity = (RSSClassicContentActivity) activity();
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "link", "pubdate", "encoded", "content", "description" });
        // Ids 42 and 7 differ from the row positions, so the asserts below tell ids and positions
        // apart.
        cursor.addRow(new Object[] { 42, "First", "http://a/1", "", "<p>1</p>", "", "" });
        cursor.addRow(new Object[] { 7, "Second", "http://a/2", "", "<p>2</p>", "", "" });
        RSSContentCursorAdapter adapter = new RSSContentCursorAdapter(activity, activity, activity.getSupportFragmentManager(), cursor);
        assertEquals(2, adapter.getCount());
        assertEquals(42, adapter.getItemId(0));
        assertEquals(7, adapter.getItemId(1));
        FrameLayout container = new FrameLayout(activity);
        Object item = adapter.instantiateItem(container, 1);
        // Replaces the adapter's id-to-position map as if the rows had been reordered, so the item
        // built at position 1 (id 7) must now report position 0.
        adapter.positionIds = new SparseIntArray();
        adapter.positionIds.put(7, 0);
        assertEquals(0, adapter.getItemPosition(item));
        // An object the adapter never made has no position, and neither does an item after
        // destroyItem.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(new Object()));
        adapter.destroyItem(container, 1, item);
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(item));
        MatrixCursor noIds = new MatrixCursor(new String[] { "title" });
        // A cursor without an _id column is rejected when the adapter is constructed, not later.
        assertThrows(IllegalArgumentException.class,
                () -> new RSSContentCursorAdapter(activity, activity, activity.getSupportFragmentManager(), noIds));
    }
}

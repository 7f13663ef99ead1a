/*
 * Robolectric tests for the Dashboard_000 grid and its DashboardGridAdapter: tiles follow the
 * title, subtitle, icon and class arrays, icons are loaded in the background and then cached,
 * recycled tiles keep the right icon, release() drops queued work, and a wide screen keeps three
 * columns. Icon loads run on threads that load() joins before idling the main looper, so
 * assertions see delivered results. Icons are compared by one pixel's colour.
 */
package com.mivorio.dev37130.app392860;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    private Dashboard_000 activity;
    private GridView grid;

    @Before
    public void start() throws Exception {
        // Built inside load() so icons started during setup are delivered before the grid is read.
        load(() -> activity = Robolectric.buildActivity(Dashboard_000.class).setup().get());
        grid = (GridView) activity.findViewById(R.id.gridview);
    }

    /** Runs the step, joins the icon threads it started and delivers their results. */
    private static void load(Runnable step) throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        step.run();
        // Only threads that appeared during the step and carry the default "Thread-N" name are
        // joined, each for at most five seconds.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);
        }
        ShadowLooper.idleMainLooper();
    }

    private static ImageView icon(View tile) {
        return tile.findViewById(R.id.dashboard_thumbnail);
    }

    private int colour(Drawable d) {
        // One pixel at (32, 32) stands for the whole icon.
        return ((BitmapDrawable) d).getBitmap().getPixel(32, 32);
    }

    private int expected(int position) {
        return colour(activity.getResources().obtainTypedArray(R.array.activity_000_icons).getDrawable(position));
    }

    @Test
    public void oneTilePerTitleWithItsSubtitle() {
        String[] titles = activity.getResources().getStringArray(R.array.activity_000_titles);
        String[] subtitles = activity.getResources().getStringArray(R.array.activity_000_subtitles);
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.dashboard_title)).getText().toString());
            TextView subtitle = tile.findViewById(R.id.dashboard_subtitle);
            assertEquals(subtitles[i], subtitle.getText().toString());
            assertEquals(subtitles[i].isEmpty() ? View.GONE : View.VISIBLE, subtitle.getVisibility());
        }
    }

    @Test
    public void eachTileGetsItsIconThenTheCachedOneAtOnce() throws Exception {
        DashboardGridAdapter adapter = new DashboardGridAdapter(activity);
        View[] tiles = new View[adapter.getCount()];
        for (int i = 0; i < tiles.length; i++) {
            final int position = i;
            load(() -> tiles[position] = adapter.getView(position, null, grid));
            assertEquals(expected(i), colour(icon(tiles[i]).getDrawable()));
            // Delivered tiles end with no tag; a tile still waiting keeps its position as tag, as
            // the release test checks.
            assertNull(icon(tiles[i]).getTag());
        }
        // If icons 0 and 1 shared this colour, a wrong icon could pass the checks above.
        assertNotEquals(expected(0), expected(1));
        // Tile 0's view reused for position 3 without load(): icon 3 is cached, so it must show
        // with no thread joined.
        ImageView again = icon(adapter.getView(3, tiles[0], grid));
        assertEquals(expected(3), colour(again.getDrawable()));
        assertNull(again.getTag());
    }

    @Test
    public void recycledRowDoesNotTakeTheOldIcon() throws Exception {
        DashboardGridAdapter adapter = new DashboardGridAdapter(activity);
        View[] row = new View[1];
        load(() -> row[0] = adapter.getView(0, null, grid));
        View tile = row[0];
        // Both rebinds happen before any result is delivered, so the late result for position 1
        // must not replace icon 0.
        load(() -> {
            adapter.getView(1, tile, grid);
            adapter.getView(0, tile, grid);
        });
        assertEquals(expected(0), colour(icon(tile).getDrawable()));
    }

    @Test
    public void releaseDropsPendingRequestsAndRecyclesTheArray() throws Exception {
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        TypedArray[] icons = new TypedArray[1];
        Thread[] loader = new Thread[1];
        Resources base = activity.getResources();
        Resources recorded = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public TypedArray obtainTypedArray(int id) {
                return icons[0] = super.obtainTypedArray(id);
            }
        };
        Context gated = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                // The main thread has a Looper and gets the real resources; the loader thread has
                // none, so it records itself, signals entry and waits for the gate.
                if (Looper.myLooper() != null) return super.getResources();
                loader[0] = Thread.currentThread();
                entered.countDown();
                try {
                    go.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return recorded;
            }
        };
        DashboardGridAdapter adapter = new DashboardGridAdapter(gated);
        View inHand = adapter.getView(1, null, grid);
        entered.await();
        View pending = adapter.getView(2, null, grid);
        Thread main = Thread.currentThread();
        // Opens the gate once the main thread is BLOCKED on a monitor inside release(), so release
        // overlaps the loader's work; if release never blocks, the main thread's own countDown
        // opens it.
        new Thread(() -> {
            while (main.getState() != Thread.State.BLOCKED && go.getCount() > 0) Thread.yield();
            go.countDown();
        }).start();
        adapter.release();
        go.countDown();
        loader[0].join(5000);
        ShadowLooper.idleMainLooper();
        // The in-flight icon is still delivered, queued position 2 keeps its tag, and the recorded
        // array is recycled, so reading its length throws.
        assertNull(icon(inHand).getTag());
        assertEquals(2, icon(pending).getTag());
        assertThrows(RuntimeException.class, () -> icons[0].length());
    }

    @Test
    @Config(qualifiers = "w1100dp")
    public void wideGridGetsThreeColumnsOnce() {
        // The w1100dp qualifier yields three columns; measuring at 500px and a global layout must
        // not change that.
        assertEquals(3, grid.getNumColumns());
        int height = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        grid.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), height);
        grid.layout(0, 0, 500, 400);
        grid.getViewTreeObserver().dispatchOnGlobalLayout();
        grid.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), height);
        assertEquals(3, grid.getNumColumns());
    }

    @Test
    public void tappingEachTileOpensItsScreen() throws Exception {
        String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
        assertEquals(grid.getAdapter().getCount(), classes.length);
        for (int i = 0; i < classes.length; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(classes[i], next.getComponent().getClassName());
            // Each class name must load, be an Activity and resolve through the package manager.
            assertTrue(Activity.class.isAssignableFrom(Class.forName(classes[i])));
            assertNotNull(activity.getPackageManager().resolveActivity(next, 0));
        }
    }
}

package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Loaded drawables by their index in activity_000_icons; the load thread and the main thread both
 * use it.
 */
final class MemoryDrawableCache {

    private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

    MemoryDrawableCache(Context context) {
    }

    final synchronized boolean contains(int id) {
        return drawables.indexOfKey(id) >= 0;
    }

    final synchronized Drawable get(int id) {
        return drawables.get(id);
    }

    final synchronized void put(int id, Drawable drawable) {
        drawables.put(id, drawable);
    }

    final synchronized void clear() {
        drawables.clear();
    }
}

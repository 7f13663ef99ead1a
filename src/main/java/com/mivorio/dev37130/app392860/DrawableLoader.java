package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the dashboard icons of activity_000_icons on a background thread and delivers them on the
 * main thread. DashboardGridAdapter queues the requests and starts the thread.
 */
final class DrawableLoader {

    final MemoryDrawableCache drawableCache;
    final List<DrawableRequest> requests = Collections.synchronizedList(new ArrayList<DrawableRequest>());
    final DrawableLoadTask loadTask = new DrawableLoadTask(this, (byte) 0);
    Thread thread = new Thread(loadTask);
    final Handler handler = new Handler(Looper.getMainLooper());
    final WeakReference<Context> contextRef;
    Reference<TypedArray> typedArrayRef;

    DrawableLoader(MemoryDrawableCache drawableCache, Context context) {
        this.drawableCache = drawableCache;
        this.contextRef = new WeakReference<Context>(context);
    }

    final void loadResources(Resources resources) {
        typedArrayRef = new SoftReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
    }

    /**
     * Drops the pending requests, then waits for the task to finish the one in hand before the
     * array is recycled under it.
     */
    final void release() {
        requests.clear();
        synchronized (loadTask) {
            TypedArray typedArray = typedArrayRef != null ? typedArrayRef.get() : null;
            if (typedArray != null) {
                typedArray.recycle();
            }
            typedArrayRef = null;
            drawableCache.clear();
        }
    }
}

package com.mivorio.dev37130.app392860;

import android.graphics.drawable.Drawable;

/**
 * A task to deliver a drawable from the cache on the UI thread.
 * The drawable is read from the cache again when the task runs.
 */
final class CacheDeliverTask implements Runnable {
    final DrawableLoadTask loadTask;
    final DrawableRequest request;

    CacheDeliverTask( final DrawableLoadTask loadTask, final DrawableRequest request ) {
        this.loadTask = loadTask;
        this.request = request;
    }

    public final void run() {
        Drawable image;
        // Always use a safety net
        if ( request.target != null ) {
            // The cache is read when the task runs, not when it was posted; an entry gone by then
            // leaves the target without any callback.
            image = loadTask.loader.drawableCache.get( request.resourceId );
            if ( image != null ) {
                request.target.onDrawableLoaded( image );
            }
        }
    }
}

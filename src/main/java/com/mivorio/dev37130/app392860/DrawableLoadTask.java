package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * This task pulls the next image request from the list and loads the drawable
 * for its resource id. If loading succeeds, it caches the drawable and posts it
 * back to the request's target.
 */
final class DrawableLoadTask implements Runnable {
    /**
     * The loader whose request list, drawable cache, handler and resource references this task
     * reads and updates.
     */
    final DrawableLoader loader;

    private DrawableLoadTask( DrawableLoader loader ) {
        this.loader = loader;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is never read.
     */
    DrawableLoadTask( DrawableLoader loader, byte ignored ) {
        this( loader );
    }

    /**
     * This is the main method for the thread.
     * When it runs it acquires the monitor of this task and runs through the
     * awaiting requests.
     */
    public final void run() {
        synchronized ( this ) {
            DrawableRequest request;
            Drawable image;
            Context context;

            // The loop drains the shared request list and then returns, ending the thread; getView
            // in DashboardGridAdapter starts a new thread once this one has terminated.
            while ( loader.requests.size() > 0 ) {
                request = loader.requests.remove( 0 );
                if ( request != null ) {

                    // Check cache for image.
                    if ( loader.drawableCache.contains( request.resourceId ) && loader.drawableCache.get( request.resourceId ) != null ) {
                        // A cache hit passes no drawable here; the posted task reads the cache
                        // again when it runs on the handler's thread.
                        loader.handler.post( new CacheDeliverTask( this, request ) );
                        continue;
                    }

                    // Cached reference to the context.
                    context = loader.contextRef != null ? loader.contextRef.get() : null;

                    // Cached TypedArray of the drawables.
                    TypedArray typedArray = loader.typedArrayRef != null ? loader.typedArrayRef.get() : null;

                    // Reload the TypedArray if it is no longer present.
                    if ( typedArray == null && context != null ) {
                        loader.loadResources( context.getResources() );
                        if ( loader.typedArrayRef != null ) {
                            // Read the reference again after reloading; if it is still null, the
                            // check below fails and the request is dropped.
                            typedArray = loader.typedArrayRef.get();
                        }
                    }

                    // Always use a safety net to guard against null values.
                    if ( context != null && typedArray != null && request != null && request.resourceId >= 0 && request.resourceId < 0xFFFFFF && request.resourceId < typedArray.length() ) {
                        // Only an id that indexes the TypedArray gets this far; a missing context
                        // or array, or an id out of range, drops the request with no callback.
                        try {
                            image = typedArray.getDrawable( request.resourceId );
                        } catch ( Resources.NotFoundException e ) {
                            // Simply carry on loading the next image.
                            continue;
                        }

                        // Always use a safety net
                        if ( image != null ) {
                            // Caching before posting lets later requests for the same id take the
                            // cache path above.
                            loader.drawableCache.put( request.resourceId, image );
                            loader.handler.post( new DrawableDeliverTask( this, request, image ) );
                        }
                    }
                }
            }

        }
    }
}

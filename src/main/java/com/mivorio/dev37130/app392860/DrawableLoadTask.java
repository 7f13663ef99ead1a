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
    final DrawableLoader cache;

    private DrawableLoadTask( DrawableLoader cache ) {
        this.cache = cache;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is never read.
     */
    DrawableLoadTask( DrawableLoader cache, byte ignored ) {
        this( cache );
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
            while ( cache.requests.size() > 0 ) {
                request = cache.requests.remove( 0 );
                if ( request != null ) {

                    // Check cache for image.
                    if ( cache.drawableCache.contains( request.resourceId ) && cache.drawableCache.get( request.resourceId ) != null ) {
                        // A cache hit passes no drawable here; the posted task reads the cache
                        // again when it runs on the handler's thread.
                        cache.handler.post( new CacheDeliverTask( this, request ) );
                        continue;
                    }

                    // Cached reference to the context.
                    context = cache.contextRef != null ? cache.contextRef.get() : null;

                    // Cached TypedArray of the drawables.
                    TypedArray untypedResources = cache.typedArrayRef != null ? cache.typedArrayRef.get() : null;

                    // Reload the TypedArray if it is no longer present.
                    if ( untypedResources == null && context != null ) {
                        cache.loadResources( context.getResources() );
                        if ( cache.typedArrayRef != null ) {
                            // Read the reference again after reloading; if it is still null, the
                            // check below fails and the request is dropped.
                            untypedResources = cache.typedArrayRef.get();
                        }
                    }

                    // Always use a safety net to guard against null values.
                    if ( context != null && untypedResources != null && request != null && request.resourceId >= 0 && request.resourceId < 0xFFFFFF && request.resourceId < untypedResources.length() ) {
                        // Only an id that indexes the TypedArray gets this far; a missing context
                        // or array, or an id out of range, drops the request with no callback.
                        try {
                            image = untypedResources.getDrawable( request.resourceId );
                        } catch ( Resources.NotFoundException e ) {
                            // Simply carry on loading the next image.
                            continue;
                        }

                        // Always use a safety net
                        if ( image != null ) {
                            // Caching before posting lets later requests for the same id take the
                            // cache path above.
                            cache.drawableCache.put( request.resourceId, image );
                            cache.handler.post( new DrawableDeliverTask( this, request, image ) );
                        }
                    }
                }
            }

        }
    }
}

package com.mivorio.dev37130.app392860;

import android.graphics.drawable.Drawable;

/**
 * Delivers a loaded drawable to the request's target on the UI thread.
 */
final class DrawableDeliverTask implements Runnable {

    final DrawableLoadTask loadTask;
    final DrawableRequest request;
    final Drawable drawable;

    /**
     * Holds the drawable itself, so delivery does not depend on the cache still holding it.
     */
    DrawableDeliverTask( final DrawableLoadTask loadTask, final DrawableRequest request, final Drawable drawable ) {
        this.loadTask = loadTask;
        this.request = request;
        this.drawable = drawable;
    }

    /**
     * Runs on the handler's thread; a request with a null target is dropped without a callback.
     */
    public final void run() {
        // Always use a safety net
        if ( request.target != null ) {
            request.target.onDrawableLoaded( drawable );
        }
    }

}

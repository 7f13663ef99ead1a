/*
 * Base class for banners that subclasses define by a layout id, a show condition and a view check.
 * show() inflates the view through inflateView and adds it to the container. In DOWN or UP mode,
 * when BannerAnimations.isEnabled allows it, show() also schedules a slide-out that starts 20
 * seconds later. The slide moves the view its own height down or up over 500 ms with acceleration,
 * and HideOnAnimationEnd handles the view when the slide ends. The activity lifecycle hooks do
 * nothing unless overridden.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlidingBanner {

    BannerHost container;

    boolean shown = false;

    /**
     * Inflates the layout resource of this banner and passes the
     * inflated view to the validity check.
     *
     * @param layoutInflater The layout inflater to use.
     * @return The inflated view or null.
     */
    public View inflateView( final LayoutInflater layoutInflater ) {
        View view = null;
        int layoutId = getLayoutId();
        // If shouldShow() is false, the inflater is null or the view is not valid, the result is
        // null and show() adds nothing and returns false.
        if ( shouldShow() && layoutInflater != null ) {
            // With a null root, the layout's own layout_ attributes are not applied, so the view
            // gets the container's default parameters when added.
            view = layoutInflater.inflate( layoutId, null );
            if ( view != null && !isViewValid( view ) ) {
                view = null;
            }
        }
        return view;
    }

    protected abstract boolean shouldShow();

    protected abstract int getLayoutId();

    protected abstract boolean isViewValid( View view );

    public boolean show( Activity activity, ViewGroup container, LayoutMode mode ) {
        boolean result = false;

        if ( activity != null && container != null ) { // Safeguard
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View view = this.inflateView( layoutInflater );
            if ( view != null ) { // Safeguard
                container.addView( view );
                result = true;
                // Other modes add the view without any animation.
                switch ( mode ) {
                    case DOWN:
                        if ( BannerAnimations.isEnabled( activity ) ) {
                            // new Handler() binds to the calling thread's Looper, so show() must
                            // run on a thread that has one, such as the main thread.
                            Handler handler = new Handler();
                            // The Y offset goes from 0 to 1.0 of the view's own height, sliding it
                            // fully downward; the UP case uses -1.0 to slide it up.
                            TranslateAnimation animation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F );
                            animation.setDuration( 500 );
                            animation.setInterpolator( new AccelerateInterpolator( 1.0f ) );
                            animation.setAnimationListener( new HideOnAnimationEnd( view ) );
                            StartAnimationTask slideOut = new StartAnimationTask( view, animation );
                            // The slide starts 20000 ms after show(), so the view is fully moved
                            // about 20.5 seconds after it appears.
                            handler.postDelayed( slideOut, 20000 );
                        }
                        break;
                    case UP:
                        if ( BannerAnimations.isEnabled( activity ) ) {
                            Handler handler = new Handler();
                            TranslateAnimation animation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F );
                            animation.setDuration( 500 );
                            animation.setInterpolator( new AccelerateInterpolator( 1.0f ) );
                            animation.setAnimationListener( new HideOnAnimationEnd( view ) );
                            StartAnimationTask slideOut = new StartAnimationTask( view, animation );
                            handler.postDelayed( slideOut, 20000 );
                        }
                }
            }
        }

        // True whenever the view was added, whether or not an animation was scheduled.
        return ( result );
    }

    /**
     * Empty defaults; subclasses override only the lifecycle events they need.
     */
    protected void onActivityCreated( Activity activity ) {
    }

    protected void onActivityPaused( Activity activity ) {
    }

    protected void onActivityResumed( Activity activity ) {
    }
}

/*
 * Hides a view once an animation finishes. The view is held weakly, so a listener that outlives
 * its view neither keeps it alive nor touches it after it is collected.
 */
package com.mivorio.dev37130.app392860;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd
implements Animation.AnimationListener
{
    final int hiddenVisibility;
    final WeakReference<View> viewRef;

    public HideOnAnimationEnd(View view)
    {
        viewRef = new WeakReference<View>(view);
        // GONE rather than INVISIBLE, so the view stops taking layout space.
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Null when the view has already been garbage collected.
        View view = viewRef.get();
        if (view != null)
            view.setVisibility(hiddenVisibility);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}

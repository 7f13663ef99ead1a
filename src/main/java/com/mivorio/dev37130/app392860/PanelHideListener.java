/*
 * Sets the panel to GONE once an animation ends, so it disappears and frees its layout space.
 * Unlike HideOnAnimationEnd, it holds the panel strongly.
 */
package com.mivorio.dev37130.app392860;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener
implements Animation.AnimationListener
{
    final SlidingPanel panel;

    PanelHideListener(SlidingPanel slidingPanel)
    {
        panel = slidingPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        panel.setVisibility(View.GONE);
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

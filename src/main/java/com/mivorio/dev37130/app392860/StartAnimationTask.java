/*
 * Holds a view and an animation and starts that animation on the view when run; as a Runnable it
 * can be posted to run later.
 */
package com.mivorio.dev37130.app392860;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the animation on the view when run.
 */
final class StartAnimationTask implements Runnable {

    final View view;
    final Animation animation;

    StartAnimationTask(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}

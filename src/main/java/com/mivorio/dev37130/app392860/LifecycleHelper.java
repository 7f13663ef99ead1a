/*
 * Forwards screen lifecycle events to a fixed pair of banners and a fixed pair of options held in
 * static arrays, so every screen that calls in reaches the same instances. attachToLayout records
 * the owning activity and shows each banner in the given layout; start attaches each active
 * option, resume and pause reach the banners, pause and stop reset the options, and back or
 * destroy clear the recorded activity.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Plain stand-in for the ad services, which are not rebuilt here: it forwards the screens'
 * lifecycle to the no-op banners and options, which show nothing.
 */
final class LifecycleHelper {

    private static final SlidingBanner[] banners = { new NoOpHeaderView(), new NoOpFooterView() };
    private static final OptionBase[] options = { new NoopPullAction(), new NoopRefreshAction() };

    private static Activity activity;

    private LifecycleHelper() {
    }

    static void attachToLayout(Activity owner, LinearLayout layout, LayoutMode mode, boolean overlay) {
        activity = owner;
        for (SlidingBanner banner : banners) {
            banner.onActivityCreated(owner);
            banner.show(owner, layout, mode);
        }
    }

    static void handleStart(Activity owner) {
        for (OptionBase option : options) {
            // Only active options are attached; the result of onAttach is not used.
            if (option.isActive()) {
                option.onAttach(owner);
            }
        }
    }

    static void handleResume(Activity owner) {
        for (SlidingBanner banner : banners) {
            banner.onActivityResumed(owner);
        }
    }

    static void handlePause(Activity owner) {
        for (SlidingBanner banner : banners) {
            banner.onActivityPaused(owner);
        }
    }

    static void pauseAll() {
        resetOptions();
    }

    static void stopAll() {
        resetOptions();
    }

    private static void resetOptions() {
        for (OptionBase option : options) {
            option.onReset();
        }
    }

    static void handleBackPressed(Activity owner) {
        forget(owner);
    }

    static void handleDestroy(Activity owner) {
        forget(owner);
    }

    /**
     * Cleared only when the caller is the activity recorded last, so a screen going away after
     * another has attached does not wipe the newer owner.
     */
    private static void forget(Activity owner) {
        if (activity == owner) {
            activity = null;
        }
    }
}

package com.mivorio.dev37130.app392860;

import android.app.Activity;

/**
 * An option that LifecycleHelper attaches to a screen while it is active and resets on pause and
 * stop.
 */
public abstract class OptionBase {

    protected abstract boolean isActive();

    protected abstract boolean onAttach(Activity activity);

    protected abstract void onReset();
}

package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.provider.Settings;

final class BannerAnimations {

    private BannerAnimations() {
    }

    /**
     * False when the user turned animations off (animator duration scale 0).
     */
    static boolean isEnabled(Activity activity) {
        return Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }
}

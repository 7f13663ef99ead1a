package com.mivorio.dev37130.app392860;

/**
 * Cubic ease-out easing.
 */
public final class CubicEasing {

    /**
     * Cubic ease-out from 0 to the given scale.
     *
     * @param t The time from the start of the animation.
     * @param scale The total change in value.
     * @param dt The total length of the animation.
     *
     * @return The eased value at time t.
     *
     * t = current time
     * b = start value
     * c = change in value
     * d = duration
     */
    public static float easeOutCubic (float t, float scale, float dt) {
    float b = 0 * scale;
    float c = 1 * scale;
    float d = dt;

         // t is reassigned to u = t/d - 1, giving scale*(u³ + 1); t = 5, d = 10 gives u = -0.5 and
         // 0.875*scale, and t = d gives scale. d = 0 gives a non-finite result.
         return c*((t=t/d-1)*t*t + 1) + b;
    }
}

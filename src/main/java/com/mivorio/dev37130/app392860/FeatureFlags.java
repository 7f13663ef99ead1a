/*
 * Static mode values with an isEnabled check that always reports false.
 */
package com.mivorio.dev37130.app392860;

public final class FeatureFlags
{
    public static int primaryMode = 0;
    public static int secondaryMode = 0;

    public static boolean isEnabled()
    {
        return false;
    }
}

package com.mivorio.dev37130.app392860;

import android.content.Context;

/**
 * Implementations return one class name per array entry, for the context that created the
 * provider.
 */
public interface ClassNamesProvider {
    /**
     * @param context The context that created this provider.
     * @return The items in a string array.
     */
    public String[] getClassNamesArray(Context context);
}

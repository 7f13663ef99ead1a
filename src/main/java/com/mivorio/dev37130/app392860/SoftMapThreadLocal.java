package com.mivorio.dev37130.app392860;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies each thread with an empty map held by a soft reference.
 *
 * @param <V> The value type of the map.
 */
final class SoftMapThreadLocal<V> extends ThreadLocal<SoftReference<Map<String, V>>> {

    @Override
    protected final SoftReference<Map<String, V>> initialValue() {
        // Each thread gets a fresh empty map on its first get(); a map replaced after being
        // cleared is set by the caller.
        return new SoftReference<Map<String, V>>(new HashMap<String, V>());
    }
}

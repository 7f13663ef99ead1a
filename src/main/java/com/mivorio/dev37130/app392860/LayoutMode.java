package com.mivorio.dev37130.app392860;

/**
 * Where a banner slides out to: NONE keeps it in place, DOWN and UP slide it out of the layout.
 */
public enum LayoutMode {
    NONE,
    DOWN,
    UP
}

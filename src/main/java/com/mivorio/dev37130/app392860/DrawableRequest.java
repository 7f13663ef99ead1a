package com.mivorio.dev37130.app392860;

/**
 * One icon to load: its index in activity_000_icons and the view waiting for it.
 */
final class DrawableRequest {

    final DrawableLoader loader;
    int resourceId;
    ImageViewTarget target;

    private DrawableRequest(DrawableLoader loader) {
        this.loader = loader;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is never read.
     */
    DrawableRequest(DrawableLoader loader, byte ignored) {
        this(loader);
    }
}

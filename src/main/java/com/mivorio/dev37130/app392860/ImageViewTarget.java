package com.mivorio.dev37130.app392860;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded icon only while the ImageView still waits for this position: a recycled row whose
 * tag moved on keeps its own icon.
 */
final class ImageViewTarget {

    final ImageView imageView;
    final int position;

    ImageViewTarget(ImageView imageView, int position) {
        this.imageView = imageView;
        this.position = position;
    }

    final void onDrawableLoaded(Drawable drawable) {
        if (Integer.valueOf(position).equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}

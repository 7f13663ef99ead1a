/*
 * Pairs a bitmap with a rotation in degrees and caches the rotated bounding size. setBitmap
 * recomputes that size, a null bitmap leaves the earlier sizes in place, and a changed rotation
 * counts only after the next recompute.
 */
package com.mivorio.dev37130.app392860;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap
{
  Bitmap bitmap;
  int rotatedHeight;
  int rotatedWidth;
  int rotation;
  int sourceHeight;
  int sourceWidth;

  public RotatedBitmap()
  {
    this.rotation = 0;
    setBitmap(null);
  }

  final void computeRotatedSize()
  {
    // Maps the source rectangle through the rotation and takes its bounding box, so a 200 by 100
    // bitmap at 90 degrees gives 100 by 200.
    Matrix matrix = new Matrix();
    matrix.preTranslate(-(this.sourceWidth / 2), -(this.sourceHeight / 2));
    matrix.postRotate(this.rotation);
    matrix.postTranslate(this.sourceWidth / 2, this.sourceWidth / 2);
    RectF bounds = new RectF(0.0F, 0.0F, this.sourceWidth, this.sourceHeight);
    matrix.mapRect(bounds);
    this.rotatedWidth = ((int)bounds.width());
    this.rotatedHeight = ((int)bounds.height());
  }

  public final void setBitmap(Bitmap newBitmap)
  {
    this.bitmap = newBitmap;
    if (this.bitmap != null)
    {
      this.sourceWidth = this.bitmap.getWidth();
      this.sourceHeight = this.bitmap.getHeight();
      computeRotatedSize();
    }
  }
}

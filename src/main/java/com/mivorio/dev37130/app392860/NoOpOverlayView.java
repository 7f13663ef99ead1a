/*
 * A SlidingBanner overlay that stays hidden. show returns false without using its arguments, no
 * view is inflated or accepted as valid, and the layout id is 0.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpOverlayView extends SlidingBanner
{
  @Override
  protected final boolean shouldShow()
  {
    return false;
  }

  @Override
  public final View inflateView(LayoutInflater inflater)
  {
    return null;
  }

  @Override
  protected final boolean isViewValid(View view)
  {
    return false;
  }

  @Override
  public final boolean show(Activity activity, ViewGroup group, LayoutMode layoutMode)
  {
    return false;
  }

  @Override
  protected final int getLayoutId()
  {
    return 0;
  }
}

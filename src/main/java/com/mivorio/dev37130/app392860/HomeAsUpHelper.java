/*
 * Decides once per instance whether home-as-up applies, then returns that cached answer whatever
 * arguments later calls pass.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;

public final class HomeAsUpHelper
{
  private boolean homeAsUpChecked;
  private boolean homeAsUpEnabled;

  public final boolean shouldUseHomeAsUp(Activity activity, String behavior)
  {
    boolean hasHomeAsUp;
    if (!homeAsUpChecked)
    {
      // True unless behavior is "none" and no up target exists.
      if ((!"none".equals(behavior)) || (ActionBarHelper.getUpTarget(activity) != null))
        hasHomeAsUp = true;
      else
        hasHomeAsUp = false;
      homeAsUpEnabled = hasHomeAsUp;
      homeAsUpChecked = true;
    }
    return homeAsUpEnabled;
  }
}

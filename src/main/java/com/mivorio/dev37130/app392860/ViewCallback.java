package com.mivorio.dev37130.app392860;

import android.view.View;

/**
 * Implemented by whatever should react when a view is clicked; the clicked view is passed in.
 */
public interface ViewCallback {

    /**
     * @param view
     *            the view that is calling back.
     */
    public void onViewClicked( View view );

}

/*
 * Picks the grid's column count from its measured width once layout has run. A width over 1000
 * pixels gives 3 columns, so 1080 gives 3 and 720 gives 2. The activity's grid is looked up on
 * every layout pass until it is found.
 */
package com.mivorio.dev37130.app392860;

import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * Sets the grid's column count from its width once it has been laid out.
 */
final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Dashboard_000 activity;

    ColumnLayoutListener( Dashboard_000 activity ) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        GridView gridView = (GridView) activity.findViewById( R.id.gridview );
        if ( gridView != null ) {
            int columnWidth = gridView.getWidth();
            ViewTreeObserver observer = gridView.getViewTreeObserver();
            // Unregisters after the first pass that finds the grid, so the column count is set
            // only once. If the grid is missing, the listener stays registered and tries again on
            // the next layout.
            observer.removeGlobalOnLayoutListener( this );
            if (columnWidth > 1000) {
                gridView.setNumColumns( 3 );
            } else {
                gridView.setNumColumns( 2 );
            }
        }
    }
}

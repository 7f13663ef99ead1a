package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView under a pull-to-refresh header. Its empty view is moved in beside the list, so the
 * header can be pulled over it too.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        EmptyViewListView listView = new EmptyViewListView(this, context, attrs);
        // The list must not take this layout's own id from the shared attributes.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    public final void setEmptyView(View emptyView) {
        if (emptyView.getParent() != this) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        ((EmptyViewListView) getRefreshableView()).onViewClicked(emptyView);
    }
}

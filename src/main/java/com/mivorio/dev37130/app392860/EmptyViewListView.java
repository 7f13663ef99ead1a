package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Intercepts setting the view shown when the list is empty and redirects it to
 * the owning PullToRefreshListView.
 * 
 */
final class EmptyViewListView extends ListView implements ViewCallback {

	final PullToRefreshListView pullToRefresh;

	public EmptyViewListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefresh = pullToRefreshListView;
	}

	/**
	 * Widens the protected framework method to public so outside callers can read the menu info.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	/**
	 * Sends empty-view requests to the owning PullToRefreshListView instead of attaching them to
	 * this list.
	 */
	@Override
	public void setEmptyView(View view) {
		this.pullToRefresh.setEmptyView(view);
	}

	/**
	 * Only route to the ListView's own setEmptyView, because setEmptyView here is overridden.
	 */
	@Override
	public void onViewClicked(View v) {
		super.setEmptyView(v);
	}

}

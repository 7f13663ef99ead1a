/*
 * A SlidingBanner that does nothing: no view is inflated, shouldShow and show both return false,
 * and the layout id is 0.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoopHeaderProvider extends SlidingBanner {

	@Override
	public final View inflateView(LayoutInflater li) {
		return null;
	}

	@Override
	protected final boolean shouldShow() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup adSpace, LayoutMode adMode) {
		// Always declines, so the given container is left untouched.
		return false;
	}

	@Override
	protected final boolean isViewValid(View v) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

}

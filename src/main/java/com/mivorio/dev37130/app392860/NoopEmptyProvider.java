/*
 * A SlidingBanner that never displays anything: it inflates no view, reports it should not show,
 * and declines every show call.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoopEmptyProvider extends SlidingBanner {

	@Override
	public final View inflateView(LayoutInflater li) {
		// Returns null instead of a view, and getLayoutId returns 0 rather than a layout resource.
		return null;
	}

	@Override
	protected final boolean shouldShow() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup adPlaceHolder, LayoutMode adMode) {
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

/*
 * An OptionBase that is never active, refuses to attach to any activity, and ignores reset.
 */
package com.mivorio.dev37130.app392860;

import android.app.Activity;

public final class NoopPullAction extends OptionBase {

	@Override
	protected final boolean isActive() {
		return false;
	}

	@Override
	protected final boolean onAttach(Activity activity) {
		return false;
	}

	@Override
	protected final void onReset() {
		/* Do nothing. */
	}

}

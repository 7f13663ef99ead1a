/*
 * Animates the header scroll of a PullToRefreshBase from one offset to another over about 190 ms
 * with accelerate-decelerate easing. Each run computes the eased offset, passes it to
 * setHeaderScroll, then reposts itself on the handler every 16 ms until it reaches the target or
 * stop is called.
 */
package com.mivorio.dev37130.app392860;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Implements an animation to smoothly scroll the header.
 */
final class HeaderScrollRunnable implements Runnable {

	final PullToRefreshBase pullToRefresh;
		
	private final Interpolator interpolator;
	private final int toScroll;
	private final int fromScroll;
	private final Handler handler;

	private boolean running = true;
	private long startTime = -1L;
	private int currentScroll = -1;

	public HeaderScrollRunnable(PullToRefreshBase pullToRefresh, Handler handler, int fromYValue, int toYValue) {
		super();
		this.pullToRefresh = pullToRefresh;
		this.handler = handler;
		this.fromScroll = fromYValue;
		this.toScroll = toYValue;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	/**
	 * Removing callbacks drops an already posted frame, and the flag keeps a run that is executing
	 * from posting another.
	 */
	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this);
	}
	
	@Override
	public void run() {
		// The first run only records the start time, so movement begins on the next frame.
		if (this.startTime == -1L) {
			this.startTime = System.currentTimeMillis();
		} else {
			// Elapsed time since the start, scaled to 0..1000 over a 190 ms animation
			long oneSecond = 1000L;
			// For example, 95 ms elapsed gives 95 * 1000 / 190 = 500, halfway through; anything
			// past 190 ms clamps to 1000.
			long clampedDuration = Math.max(Math.min((System.currentTimeMillis() - startTime) * oneSecond / 190L, oneSecond), 0L);			

			float totalYDelta = this.fromScroll - this.toScroll;
			int deltaY = Math.round(this.interpolator.getInterpolation(clampedDuration / (float) oneSecond) * totalYDelta);
			// With from 0 and to -100 the total delta is 100; at the end the interpolation is 1,
			// deltaY is 100 and currentScroll lands exactly on -100, which ends the reposting.
			currentScroll = fromScroll - deltaY;

			pullToRefresh.setHeaderScroll(currentScroll);
		}

		// If we're not at the target Y, keep working...
		if (running && toScroll != currentScroll) {
			handler.postDelayed(this, 16L);
		}
	}
}

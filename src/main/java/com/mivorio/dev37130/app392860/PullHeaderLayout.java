/*
 * Header view for pull-to-refresh: inflates a layout holding a label, an arrow image and a
 * progress bar, and switches them between pulling, ready-to-release and refreshing states. Two 150
 * ms half-turn rotations flip the arrow and keep their end pose, so showReleaseLabel and
 * showPullLabelAnimated turn it back and forth. The label setters only store text, which appears
 * on the next state call that sets the label.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullHeaderLayout extends FrameLayout {

	private final TextView labelText;
	private final ImageView arrowImage;
	private final ProgressBar progressBar;

	private final Animation flipToRelease;
	private final Animation flipToPull;

	private String releaseLabel;
	private String pullLabel;
	private String refreshingLabel;

	public PullHeaderLayout(Context context, int pullToRefreshDirection, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
		// Inflating with this as root attaches the layout to this FrameLayout and returns this
		// view itself, so the lookups below search the inflated children.
		ViewGroup headerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		labelText = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) headerContainer.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerContainer.findViewById(R.id.pull_to_refresh_progress);

		LinearInterpolator interpolator = new LinearInterpolator();
		// Rotates about the image center; setFillAfter keeps the arrow turned after the animation
		// ends, so it stays flipped until the reverse animation or clearAnimation.
		flipToRelease = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipToRelease.setInterpolator(interpolator);
		flipToRelease.setDuration(150);
		flipToRelease.setFillAfter(true);
		// The exact reverse of flipToRelease, starting from the -180 degree pose that animation
		// leaves behind.
		flipToPull = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipToPull.setInterpolator(interpolator);
		flipToPull.setDuration(150);
		flipToPull.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Direction 2 picks the up arrow; every other value, including unknown ones, gets the down
		// arrow.
		switch (pullToRefreshDirection) {
		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	/**
	 * Shows the arrow and hides the progress bar; unlike the other state calls it leaves any arrow
	 * animation in place.
	 */
	public final void showPullLabel() {
		labelText.setText(pullLabel);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Clearing first lets the flip restart from its own start pose even if another rotation is
	 * still running.
	 */
	public final void showReleaseLabel() {
		labelText.setText(releaseLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipToRelease);
	}

	/**
	 * clearAnimation drops the kept rotation before hiding the arrow, so a later showPullLabel
	 * shows it unrotated.
	 */
	public final void showRefreshing() {
		labelText.setText(refreshingLabel);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns the arrow back from the release pose to its pulling pose.
	 */
	public final void showPullLabelAnimated() {
		labelText.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipToPull);
	}

	/**
	 * Only updates the stored text; the visible label changes on the next call that sets it.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		labelText.setTextColor(color);
	}

}

/*
 * Lays out a pull header above a view supplied by the subclass in a vertical LinearLayout and
 * turns a downward drag at that view's top into scrolling of this whole layout.
 * onInterceptTouchEvent decides when a drag starts; onTouchEvent moves the header and switches
 * between the pull and release states by comparing the pull distance with the header height.
 * Releasing in the release state enters REFRESHING, which ignores touches until onRefreshComplete
 * animates the header back. Animated moves run one at a time as a HeaderScrollRunnable posted on
 * this view's handler.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refreshable view under a header that is pulled down into sight. Pulled past the header's
 * height the header asks to be released; released there, it shows refreshing and calls the
 * listener until onRefreshComplete scrolls it away.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * state holds one of these three values; a drag moves it only between PULL_TO_REFRESH and
     * RELEASE_TO_REFRESH.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /**
     * The header's travel is half the finger's.
     */
    private static final float FRICTION = 2.0f;

    final T refreshableView;
    final PullHeaderLayout headerLayout;
    final int headerHeight;
    int state = PULL_TO_REFRESH;

    private final Handler handler = new Handler();
    private final int touchSlop;
    private RefreshListener refreshListener;
    private HeaderScrollRunnable scrollRunnable;
    private boolean beingDragged;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Moves shorter than the system touch slop never start a drag, so taps and small jitters
        // still reach the inner view.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new PullHeaderLayout(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        headerLayout.showPullLabel();
        addView(headerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Measured once with unspecified specs, so headerHeight is fixed at construction and later
        // changes to the header's content do not alter it.
        headerLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = headerLayout.getMeasuredHeight();
        // The negative padding keeps the header above the top edge until it is scrolled in.
        setPadding(0, -headerHeight, 0, 0);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the refreshable view all the height the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True while the refreshable view shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void setRefreshing() {
        // The state check makes repeated calls no-ops; scrolling to -headerHeight brings the whole
        // header into view while refreshing.
        if (state != REFRESHING) {
            state = REFRESHING;
            headerLayout.showRefreshing();
            smoothScrollTo(-headerHeight);
        }
    }

    public final void onRefreshComplete() {
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            headerLayout.showPullLabel();
            // Scrolling back to 0 hides the header again behind the negative top padding.
            smoothScrollTo(0);
        }
    }

    /**
     * Negative values bring the header into view.
     */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        // The running animation is stopped first so two runnables never fight over the scroll
        // position; nothing is posted when already at the target.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches are neither intercepted nor handled, so the header stays where
        // setRefreshing put it.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop, made while the view shows its top, takes
                // the gesture from the child; after returning true, the rest of the gesture goes
                // to onTouchEvent.
                if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPull()) {
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claiming ACTION_DOWN only when ready for a pull is what lets this view receive
                // the moves that follow.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // Upward movement is clamped to 0 and downward distance halved: from y 100 to y
                // 250 gives min(-150, 0) / 2 = -75.
                int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
                setHeaderScroll(scroll);
                // With a header height of 60, the state turns to release once the scroll passes
                // -60, that is a drag beyond 120 px; dragging back under it restores the pull
                // label.
                if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
                    state = RELEASE_TO_REFRESH;
                    headerLayout.showReleaseLabel();
                } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
                    state = PULL_TO_REFRESH;
                    headerLayout.showPullLabelAnimated();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // A release in RELEASE_TO_REFRESH enters REFRESHING before the listener is called
                // once; any other release, or a cancel, animates the header away.
                if (state == RELEASE_TO_REFRESH) {
                    setRefreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }
}

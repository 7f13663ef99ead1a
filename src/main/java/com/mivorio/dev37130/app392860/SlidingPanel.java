package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that is opened at once and closed by sliding it down out of sight; whether it is open
 * survives a saved state.
 */
public final class SlidingPanel extends LinearLayout {

    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isOpen() {
        return open;
    }

    public final void open() {
        open = true;
        clearAnimation();
        setVisibility(VISIBLE);
    }

    /**
     * PanelHideListener makes the panel GONE when the slide ends.
     */
    public final void close() {
        open = false;
        Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        slideOut.setDuration(300);
        slideOut.setAnimationListener(new PanelHideListener(this));
        startAnimation(slideOut);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        open = savedState.open;
        setVisibility(open ? VISIBLE : GONE);
    }

    static final class SavedState extends BaseSavedState {

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The byte parameter only selects this constructor; its value is never read.
         */
        SavedState(Parcel in, byte ignored) {
            super(in);
            open = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}

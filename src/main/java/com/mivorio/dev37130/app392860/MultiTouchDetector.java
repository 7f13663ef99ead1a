package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {
    boolean gestureStarted;
    boolean quickScaling;
    // Event against which the current event is compared.
    MotionEvent downEvent;
    // Copy of the most recent event.
    private MotionEvent prevEvent;
    float edgeSlop;
    private float currentSpan;
    private float previousSpan;
    float focusX;
    float focusY;
    Context context;
    MultiTouchListener listener;
    private float prevVectorX;
    private float prevVectorY;
    private float currVectorX;
    private float currVectorY;
    float spanX;
    float spanY;
    long timeDelta;
    float spanChange;
    float pressureSum;
    float downPressureSum;

    /**
     * Creates a MultiTouchDetector with the supplied listener.
     *
     * @param context Context from associated view.
     * @param listener Listener to emit multitouch events.
     */
    public MultiTouchDetector(Context context, MultiTouchListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // edgeSlop is in pixels, scaled for the screen density.
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * X of the second pointer, shifted by the difference between the
     * event's view and raw X.
     */
    static float getCombinedX(MotionEvent event) {
        // The event must have at least two pointers, since pointer index 1 is read.
        return event.getX() - event.getRawX() + event.getX(1);
    }

    /**
     * Y of the second pointer, shifted by the difference between the
     * event's view and raw Y.
     */
    static float getCombinedY(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    /**
     * Clears a previous gesture.
     */
    final void reset() {
        // Events from MotionEvent.obtain must be recycled once; the fields are nulled so a later
        // reset does not recycle them again.
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        quickScaling = false;
        gestureStarted = false;
    }

    /**
     * Get the distance between the two pointers of the current event in
     * pixels. The value is computed lazily after each update.
     */
    public final float getCurrentSpan() {
        // -1 marks the span as stale, since a real span is never negative; e.g. a vector of (3, 4)
        // gives 5.
        if (currentSpan == -1) {
            final float currSpanX = currVectorX;
            final float currSpanY = currVectorY;
            currentSpan = (float) Math.sqrt(currSpanX * currSpanX + currSpanY
                * currSpanY);
        }
        return currentSpan;
    }

    /**
     * Get the distance between the two pointers of the earlier event in
     * pixels. The value is computed lazily after each update.
     */
    public final float getPreviousSpan() {
        // The previous span is measured between the pointers of downEvent, not those of the last
        // move.
        if (previousSpan == -1) {
            final float prevSpanX = prevVectorX;
            final float prevSpanY = prevVectorY;
            previousSpan = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY
                * prevSpanY);
        }
        return previousSpan;
    }

    // Updates the computed values from the given two-pointer event.
    final void updateFromEvent(MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        // A copy is kept, since the event passed in can be reused by the system after dispatch.
        prevEvent = MotionEvent.obtain(event);
        currentSpan = -1;
        previousSpan = -1;
        spanChange = -1;
        // All computed values assume 2 pointers
        final float downFirstX = downEvent.getX(0);
        final float downFirstY = downEvent.getY(0);
        final float downSecondX = downEvent.getX(1);
        final float downSecondY = downEvent.getY(1);
        final float currFirstX = event.getX(0);
        final float currFirstY = event.getY(0);
        final float currSecondX = event.getX(1);
        final float currSecondY = event.getY(1);
        final float currSpanX = currSecondX - currFirstX;
        final float currSpanY = currSecondY - currFirstY;
        prevVectorX = downSecondX - downFirstX;
        prevVectorY = downSecondY - downFirstY;
        currVectorX = currSpanX;
        currVectorY = currSpanY;

        // The focus is the midpoint of the two current pointers; pointers at x = 100 and x = 300
        // give focusX = 200.
        focusX = currFirstX + currSpanX * 0.5f;
        focusY = currFirstY + currSpanY * 0.5f;
        // Milliseconds since downEvent, both times being event uptimes.
        timeDelta = event.getEventTime() - downEvent.getEventTime();
        pressureSum = event.getPressure(0) + event.getPressure(1);
        downPressureSum = downEvent.getPressure(0) + downEvent.getPressure(1);
    }
}

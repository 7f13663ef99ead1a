package com.mivorio.dev37130.app392860;

/**
 * The listener for receiving notifications when gestures occur. To get
 * default behaviour, extend {@link DefaultMultiTouchListener}.
 */
public interface MultiTouchListener {
    /**
     * Responds to scaling events for a gesture in progress.
     *
     * @param detector The detector reporting the event - use this to retrieve
     *                 extended info about event state.
     *
     * @return Whether or not the detector should consider this event as
     * handled.
     */
    public boolean onScale( MultiTouchDetector detector );
}

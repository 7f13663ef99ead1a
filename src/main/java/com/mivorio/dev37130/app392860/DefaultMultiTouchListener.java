package com.mivorio.dev37130.app392860;

/**
 * A convenience class to extend when you only want to listen for some
 * multitouch events. This class implements the {@link MultiTouchListener}
 * interface without doing anything; its scale method returns <code>true</code>.
 */
public class DefaultMultiTouchListener implements MultiTouchListener {

    @Override
    public boolean onScale( MultiTouchDetector detector ) {
        // Returning true reports every scale event as handled.
        return true;
    }
}

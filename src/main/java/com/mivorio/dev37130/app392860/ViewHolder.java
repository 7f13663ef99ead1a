package com.mivorio.dev37130.app392860;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the subviews of a dashboard grid row so they need not be looked up again.
 */
final class ViewHolder {

    /**
     * Each of these stays null when the row layout lacks the matching id; getView checks each one
     * before use.
     */
    TextView title = null;

    TextView subtitle = null;

    ImageView thumbnail = null;

    int flags = 0;

}

package com.vallemex.devkeligia.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for views in a row
 */
final class DashboardViewHolder {

    /**
     * Each field stays null when the row layout has no matching view id.
     */
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;

    int index = 0;
}

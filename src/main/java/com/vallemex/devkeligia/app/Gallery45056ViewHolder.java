package com.vallemex.devkeligia.app;

import android.widget.ImageView;

/**
 * Holds views within each cell in the GridView.
 */
final class Gallery45056ViewHolder
{
    /**
     * Set once when the cell view is created.
     */
    ImageView thumbnail = null;
}

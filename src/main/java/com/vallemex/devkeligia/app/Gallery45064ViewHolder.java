/*
 * Caches a grid cell's thumbnail ImageView and is stored as the cell's tag.
 */
package com.vallemex.devkeligia.app;

import android.widget.ImageView;

final class Gallery45064ViewHolder
{

    ImageView thumbnail;

    Gallery45064ViewHolder()
    {
        thumbnail = null;
    }
}

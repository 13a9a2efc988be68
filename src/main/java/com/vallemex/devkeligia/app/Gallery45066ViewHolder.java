/*
 * Caches the thumbnail ImageView of one grid cell and is attached as that cell's tag.
 */
package com.vallemex.devkeligia.app;

import android.widget.ImageView;

final class Gallery45066ViewHolder
{

    ImageView thumbnail;

    Gallery45066ViewHolder()
    {
        thumbnail = null;
    }
}

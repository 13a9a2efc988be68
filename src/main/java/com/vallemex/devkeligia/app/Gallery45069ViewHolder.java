/*
 * Caches a grid cell's thumbnail ImageView so recycled cells skip the lookup.
 */
package com.vallemex.devkeligia.app;

import android.widget.ImageView;

final class Gallery45069ViewHolder {
    ImageView thumbnail = null;

    Gallery45069ViewHolder() {
    }
}

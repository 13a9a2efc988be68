/*
 * Per-cell holder, stored as the cell's tag, that caches its thumbnail view.
 */
package com.vallemex.devkeligia.app;

import android.widget.ImageView;

final class Gallery45061ViewHolder
{
  ImageView thumbnail = null;
}

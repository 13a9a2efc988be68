/*
 * Receives broadcasts for the grid activity. While its wallpaperRequested flag is true, it shows a
 * long success toast and invalidates the options menu. The incoming intent is never read.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45065Receiver extends BroadcastReceiver
{

    final Gallery45065 gallery;

    private Gallery45065Receiver(Gallery45065 gallery45065)
    {
        gallery = gallery45065;
    }

    Gallery45065Receiver(Gallery45065 gallery45065, byte b)
    {
        this(gallery45065);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if(gallery.wallpaperRequested)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.supportInvalidateOptionsMenu();
        }
    }
}

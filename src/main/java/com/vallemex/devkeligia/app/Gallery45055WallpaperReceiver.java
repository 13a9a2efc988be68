/*
 * Reacts to a wallpaper-change broadcast by showing a success toast and closing the gallery's info
 * dialog, but only while the gallery has a wallpaper change pending.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receive notification that the system wallpaper has been changed.
 */
final class Gallery45055WallpaperReceiver extends BroadcastReceiver { 

    final Gallery45055 gallery;

    Gallery45055WallpaperReceiver(Gallery45055 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) { 
        // When no change is pending, the broadcast is ignored.
        if (gallery.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.dismissInfoDialog();
        }
    } 
}

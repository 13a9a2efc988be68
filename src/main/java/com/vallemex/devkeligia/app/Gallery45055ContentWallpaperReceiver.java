/*
 * Reacts to a wallpaper-change broadcast by telling the user the wallpaper was set and closing the
 * content screen's info dialog, but only while that screen has a wallpaper change pending.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receive notification that the system wallpaper has been changed.
 */
final class Gallery45055ContentWallpaperReceiver extends BroadcastReceiver { 

    final Gallery45055_Content content;

    Gallery45055ContentWallpaperReceiver(Gallery45055_Content content) {
        super();
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) { 
        // When no change is pending, the broadcast is ignored.
        if (content.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.dismissInfoDialog();
        }
    } 
}

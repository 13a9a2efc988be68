/*
 * Receiver bound to one Gallery45069 index screen. When that screen's settingWallpaper flag is
 * true, it shows a long success toast and dismisses the info dialog; otherwise the broadcast is
 * ignored.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45069WallpaperReceiver extends BroadcastReceiver {
    final Gallery45069 gallery;

    private Gallery45069WallpaperReceiver(Gallery45069 gallery45069) {
        gallery = gallery45069;
    }

    Gallery45069WallpaperReceiver(Gallery45069 gallery45069, byte b) {
        this(gallery45069);
    }

    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.dismissInfoDialog();
        }
    }
}

/*
 * Receiver bound to one Gallery45068 index screen. When that screen's settingWallpaper flag is
 * true, it shows a long success toast and dismisses the info dialog; otherwise the broadcast is
 * ignored.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45068WallpaperReceiver extends BroadcastReceiver {
    final Gallery45068 gallery;

    private Gallery45068WallpaperReceiver(Gallery45068 gallery45068) {
        gallery = gallery45068;
    }

    Gallery45068WallpaperReceiver(Gallery45068 gallery45068, byte b) {
        this(gallery45068);
    }

    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.dismissInfoDialog();
        }
    }
}

/*
 * Receiver bound to one Gallery45067 index screen. When that screen's settingWallpaper flag is
 * true, it shows a long success toast and dismisses the info dialog; otherwise the broadcast is
 * ignored.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45067WallpaperReceiver extends BroadcastReceiver {
    final Gallery45067 gallery;

    private Gallery45067WallpaperReceiver(Gallery45067 gallery45067) {
        gallery = gallery45067;
    }

    Gallery45067WallpaperReceiver(Gallery45067 gallery45067, byte b) {
        this(gallery45067);
    }

    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.dismissInfoDialog();
        }
    }
}

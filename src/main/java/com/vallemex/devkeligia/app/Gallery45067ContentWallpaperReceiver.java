/*
 * Receiver tied to one Gallery45067_Content activity that shows a long success toast and dismisses
 * the activity's info dialog.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45067ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery45067_Content activity;

    private Gallery45067ContentWallpaperReceiver(Gallery45067_Content gallery45067_Content) {
        activity = gallery45067_Content;
    }

    Gallery45067ContentWallpaperReceiver(Gallery45067_Content gallery45067_Content, byte b) {
        this(gallery45067_Content);
    }

    public final void onReceive(Context context, Intent intent) {
        // Any broadcast arriving while the activity's settingWallpaper flag is false is dropped
        // without effect.
        if (activity.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            activity.dismissInfoDialog();
        }
    }
}

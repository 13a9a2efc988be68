/*
 * Acts on broadcasts for the photo viewer activity. It shows a long wallpaper-set toast and
 * invalidates the options menu only while the activity's wallpaperRequested flag is true. The
 * intent itself is not consulted.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45066ContentReceiver extends BroadcastReceiver {
    final Gallery45066_Content content;

    private Gallery45066ContentReceiver(Gallery45066_Content gallery45066_content) {
        content = gallery45066_content;
    }

    Gallery45066ContentReceiver(Gallery45066_Content gallery45066_content, byte b) {
        this(gallery45066_content);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (content.wallpaperRequested) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.supportInvalidateOptionsMenu();
        }
    }
}

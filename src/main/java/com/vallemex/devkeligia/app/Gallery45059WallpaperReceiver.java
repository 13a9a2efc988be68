/*
 * Broadcast receiver tied to a gallery grid screen. On any broadcast while that screen's
 * wallpaperInProgress flag is set, it shows a long success toast and closes the screen's info
 * dialog. The flag itself is left unchanged here.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45059WallpaperReceiver extends BroadcastReceiver
{
  final Gallery45059 gallery;

  private Gallery45059WallpaperReceiver(Gallery45059 paramGallery45059)
  {
    this.gallery = paramGallery45059;
  }

  Gallery45059WallpaperReceiver(Gallery45059 paramGallery45059, byte paramByte)
  {
    this(paramGallery45059);
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (this.gallery.wallpaperInProgress)
    {
      Toast.makeText(paramContext, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      this.gallery.dismissInfoDialog();
    }
  }
}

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

final class Gallery45058WallpaperReceiver extends BroadcastReceiver
{
  final Gallery45058 gallery;

  private Gallery45058WallpaperReceiver(Gallery45058 paramGallery45058)
  {
    this.gallery = paramGallery45058;
  }

  Gallery45058WallpaperReceiver(Gallery45058 paramGallery45058, byte paramByte)
  {
    this(paramGallery45058);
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

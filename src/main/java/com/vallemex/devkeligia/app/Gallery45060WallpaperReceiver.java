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

final class Gallery45060WallpaperReceiver extends BroadcastReceiver
{
  final Gallery45060 gallery;

  private Gallery45060WallpaperReceiver(Gallery45060 paramGallery45060)
  {
    this.gallery = paramGallery45060;
  }

  Gallery45060WallpaperReceiver(Gallery45060 paramGallery45060, byte paramByte)
  {
    this(paramGallery45060);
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

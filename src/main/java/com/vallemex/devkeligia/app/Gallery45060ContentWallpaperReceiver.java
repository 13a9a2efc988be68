/*
 * Broadcast receiver tied to one gallery content screen. When any broadcast arrives while that
 * screen's wallpaperInProgress flag is set, it shows a long success toast and asks the screen to
 * close its info dialog. The intent's action and extras are never read.
 */
package com.vallemex.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery45060ContentWallpaperReceiver extends BroadcastReceiver
{
  final Gallery45060_Content content;

  private Gallery45060ContentWallpaperReceiver(Gallery45060_Content paramGallery45060_Content)
  {
    this.content = paramGallery45060_Content;
  }

  /**
   * Hands off to the private constructor; the byte argument is ignored.
   */
  Gallery45060ContentWallpaperReceiver(Gallery45060_Content paramGallery45060_Content, byte paramByte)
  {
    this(paramGallery45060_Content);
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (this.content.wallpaperInProgress)
    {
      Toast.makeText(paramContext, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      this.content.dismissInfoDialog();
    }
  }
}

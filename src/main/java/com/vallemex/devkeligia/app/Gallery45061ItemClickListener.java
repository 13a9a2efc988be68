package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery45061ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Gallery45061 gallery;

  Gallery45061ItemClickListener(Gallery45061 paramGallery45061)
  {
    this.gallery = paramGallery45061;
  }

  /**
   * Opens Gallery45061_Content at the tapped grid position, passed as the "index_position" extra.
   * If that class cannot be found, the tap does nothing.
   */
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      Class localClass = Class.forName("com.vallemex.devkeligia.app.Gallery45061_Content");
      Intent localIntent = new Intent(this.gallery, localClass);
      // FLAG_ACTIVITY_CLEAR_TOP: if a content activity is already in the task, the activities
      // above it are cleared.
      localIntent.addFlags(67108864);
      localIntent.putExtra("index_position", paramInt);
      this.gallery.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
    }
  }
}

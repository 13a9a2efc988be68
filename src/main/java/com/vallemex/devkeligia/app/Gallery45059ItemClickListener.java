/*
 * Grid click handler that opens the Gallery45059 content activity and passes the tapped grid
 * position as the "index_position" extra.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery45059ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Gallery45059 gallery;

  Gallery45059ItemClickListener(Gallery45059 gallery)
  {
    this.gallery = gallery;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // The target class is looked up by name. If it cannot be loaded, the catch below swallows
      // the error and no activity starts.
      Class<?> contentClass = Class.forName("com.vallemex.devkeligia.app.Gallery45059_Content");
      Intent intent = new Intent(this.gallery, contentClass);
      // If a content activity is already in the task, the activities above it are cleared.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      this.gallery.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
    }
  }
}

/*
 * Turns a tap on a grid cell into a launch of the photo viewer activity, with the tapped position
 * passed in the "index_position" extra.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery45066ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Gallery45066 gallery;

    Gallery45066ItemClickListener(Gallery45066 gallery45066)
    {
        gallery = gallery45066;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // The class is found by name at tap time. If the lookup throws ClassNotFoundException,
            // it is silently caught and nothing is launched.
            Class activityClass = Class.forName("com.vallemex.devkeligia.app.Gallery45066_Content");
            Intent intent = new Intent(gallery, activityClass);
            // An instance already in the task is reused and the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        }
        catch(ClassNotFoundException e) { }
    }
}

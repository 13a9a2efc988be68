/*
 * Opens the Gallery45067_Content viewer for the tapped grid cell and passes the cell's position as
 * the "index_position" extra.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery45067ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery45067 gallery;

    Gallery45067ItemClickListener(Gallery45067 gallery45067) {
        gallery = gallery45067;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The viewer class is looked up by name; if it cannot be found, the tap is silently
            // dropped.
            Class<?> clazz = Class.forName("com.vallemex.devkeligia.app.Gallery45067_Content");
            Intent intent = new Intent(gallery, clazz);
            // An existing viewer instance in the task is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }
}

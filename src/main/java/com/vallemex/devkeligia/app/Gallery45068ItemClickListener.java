/*
 * Opens the Gallery45068_Content viewer for the tapped grid cell and passes the cell's position as
 * the "index_position" extra.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery45068ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery45068 gallery;

    Gallery45068ItemClickListener(Gallery45068 gallery45068) {
        gallery = gallery45068;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The viewer class is looked up by name; if it cannot be found, the tap is silently
            // dropped.
            Class<?> clazz = Class.forName("com.vallemex.devkeligia.app.Gallery45068_Content");
            Intent intent = new Intent(gallery, clazz);
            // An existing viewer instance in the task is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }
}

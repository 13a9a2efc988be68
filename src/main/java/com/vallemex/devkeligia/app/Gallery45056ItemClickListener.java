/*
 * Opens the gallery's content screen for the tapped grid cell, passing the cell's position as the
 * index_position extra.
 */
package com.vallemex.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * React to the user tapping an item in the GridView.
 */
final class Gallery45056ItemClickListener implements AdapterView.OnItemClickListener
{

    final Gallery45056 gallery;

    Gallery45056ItemClickListener(Gallery45056 gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // The target class is looked up by its fully qualified name; if it is not found, the
        // exception is swallowed and the tap does nothing.
        try
        {
            // index position is intent extra
            Class<?> targetClass = Class.forName("com.vallemex.devkeligia.app.Gallery45056_Content");
            Intent targetActivityIntent = new Intent(gallery, targetClass);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the content activity is already in the task, the
            // activities above it are closed instead of a second instance being stacked.
            targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            targetActivityIntent.putExtra("index_position", position);
            gallery.startActivity(targetActivityIntent);
        }
        catch (ClassNotFoundException e)
        {
        	// can't happen
        }
    }
}

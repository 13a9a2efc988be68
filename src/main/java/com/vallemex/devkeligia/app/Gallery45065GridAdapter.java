/*
 * Builds the thumbnail grid for one gallery, with one cell for each name in the index files array
 * loaded when the adapter is made. A cell is inflated from index_grid_entry and sized square from
 * the gallery's thumbnailSize only when no recycled view is passed, and its ImageView is kept in a
 * holder set as the view's tag. The thumbnail's asset path is then handed with a fresh
 * ImageLoadTask to the shared ImageFetcher. A drawable returned straight away is applied at once,
 * and the path tag is cleared.
 */
package com.vallemex.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery45065GridAdapter extends BaseAdapter {
    final Gallery45065 gallery;
    int indexFilesResId = R.array.Gallery45065_photo_index_files;
    Resources resources;
    String[] indexFiles;
    private Context context;
    private ImageFetcher imageLoader = null;
    private final LayoutInflater inflater;

    public Gallery45065GridAdapter(Gallery45065 gallery45065, Context context) {
        gallery = gallery45065;
        resources = gallery.getResources();
        // The names are loaded once here, so later changes are not seen and getCount stays
        // constant.
        indexFiles = resources.getStringArray(indexFilesResId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageFetcher.getInstance(context);
    }

    @Override
    public final int getCount() {
        return indexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        // The adapter exposes no item objects, and a click is handled by position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A null view is returned for negative positions, and also when there is neither a
        // recycled view nor an inflater.
        if (position >= 0) {
            if (convertView == null) {
                if (inflater != null) {
                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (view != null) {
                        Gallery45065ViewHolder holder;

                    holder = new Gallery45065ViewHolder();
                    holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                        // The square size comes from gallery.thumbnailSize for both dimensions.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
                        view.setTag(holder);
                    }
                }
            } else {
                // A reused view keeps the holder tag it was given when first inflated.
                view = convertView;
            }
            if (view != null) {
                Gallery45065ViewHolder holder = (Gallery45065ViewHolder) view.getTag();
                if ((holder != null) && (holder.thumbnail != null)) {
                    String path = "Gallery45065/gallery_386846_306266_45065/" + indexFiles[position];
                    ImageLoadTask task = new ImageLoadTask(holder.thumbnail, path);
                    // The tag marks the path this thumbnail is waiting for. It is removed only
                    // when fetch returns a drawable immediately.
                    holder.thumbnail.setTag(path);
                    BitmapDrawable drawable = imageLoader.fetch(path, task);
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }
        return view;
    }
}

/*
 * Feeds the Gallery45067 thumbnail grid, one cell per name in the photo index string array. Each
 * new cell is inflated, sized square from the gallery's thumbnailSize, and keeps its ImageView in
 * a Gallery45067ViewHolder tag, so recycled cells skip the lookup. Images come from the shared
 * ImageFetcher, which either returns a drawable at once or is given an ImageLoadTask for the same
 * view and path.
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

public final class Gallery45067GridAdapter extends BaseAdapter {
    final Gallery45067 gallery;
    private Context context;
    private final LayoutInflater inflater;
    private ImageFetcher imageFetcher = null;
    String[] photoFiles;
    Resources resources;
    int photoIndexRes = R.array.Gallery45067_photo_index_files;

    public Gallery45067GridAdapter(Gallery45067 gallery45067, Context context) {
        gallery = gallery45067;
        resources = gallery45067.getResources();
        // The index names are read once here, so getCount and getView work on a fixed list.
        photoFiles = resources.getStringArray(photoIndexRes);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageFetcher = ImageFetcher.getInstance(this.context);
    }

    public final int getCount() {
        return photoFiles.length;
    }

    public final Object getItem(int position) {
        // Returns null for every position; only ids are meaningful, and each equals its position.
        return null;
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // A negative position yields null instead of a view.
        if (position >= 0) {
            if (convertView == null) {
                if (inflater != null) {
                    itemView = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (itemView != null) {
                        Gallery45067ViewHolder holder = new Gallery45067ViewHolder();
                        holder.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                        // Width and height are both gallery.thumbnailSize, giving square cells.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
                        itemView.setTag(holder);
                    }
                } else {
                    itemView = null;
                }
            } else {
                itemView = convertView;
            }
            if (itemView != null) {
                Gallery45067ViewHolder tagHolder = (Gallery45067ViewHolder) itemView.getTag();
                if (tagHolder != null && tagHolder.thumbnail != null) {
                    String path = "Gallery45067/gallery_386846_306266_45067/" + photoFiles[position];
                    ImageLoadTask imageLoadTask = new ImageLoadTask(tagHolder.thumbnail, path);
                    // The path tag is set before fetching. If a drawable comes back at once, it is
                    // shown and the tag is cleared. Otherwise the view keeps the path tag while
                    // the fetcher holds the ImageLoadTask for that view and path.
                    tagHolder.thumbnail.setTag(path);
                    BitmapDrawable drawable = imageFetcher.fetch(path, imageLoadTask);
                    if (drawable != null) {
                        tagHolder.thumbnail.setImageDrawable(drawable);
                        tagHolder.thumbnail.setTag(null);
                    }
                }
            }
        }
        return itemView;
    }
}

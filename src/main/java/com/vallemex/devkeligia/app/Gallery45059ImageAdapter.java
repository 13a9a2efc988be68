/*
 * Grid adapter that shows one square thumbnail for each name in the Gallery45059 photo index file
 * array, which is read once at construction. getView inflates a new cell or reuses one, keeps the
 * cell's ImageView in a view holder stored as its tag, and builds an asset path from a fixed
 * folder prefix plus the file name. It then asks the shared ImageFetcher for that path and sets
 * the image directly whenever a drawable comes back at once.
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

public final class Gallery45059ImageAdapter
  extends BaseAdapter
{
  int indexFilesResId = R.array.Gallery45059_photo_index_files;
  private Context context;
  /**
   * Filled once in the constructor, so getCount and every getView index stay fixed for the
   * adapter's lifetime.
   */
  String[] fileNames;
  final Gallery45059 gallery;
  private ImageFetcher imageLoader = null;
  private final LayoutInflater inflater;
  Resources resources;

  public Gallery45059ImageAdapter(Gallery45059 gallery, Context context)
  {
    this.gallery = gallery;
    this.resources = gallery.getResources();
    this.fileNames = this.resources.getStringArray(this.indexFilesResId);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageFetcher.getInstance(context);
  }

  public final int getCount()
  {
    return this.fileNames.length;
  }

  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A negative position returns no view at all, not even a recycled one.
    if (position < 0)
      return null;
    if (convertView == null)
    {
      if (this.inflater != null)
      {
        convertView = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
        if (convertView != null)
        {
          Gallery45059ViewHolder holder = new Gallery45059ViewHolder();
          holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
          // Only newly inflated cells are sized here, as a square galleryItemSize wide and high;
          // recycled cells keep the size they were given when first built.
          holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(this.gallery.galleryItemSize, this.gallery.galleryItemSize));
          convertView.setTag(holder);
        }
      }
    }
    if (convertView != null)
    {
      Gallery45059ViewHolder holder = (Gallery45059ViewHolder)convertView.getTag();
      if ((holder != null) && (holder.thumbnail != null))
      {
        // For a file name "a.jpg", the path is the fixed folder prefix followed directly by
        // "a.jpg".
        String path = "Gallery45059/gallery_386846_306266_45059/" + this.fileNames[position];
        ImageLoadTask task = new ImageLoadTask(holder.thumbnail, path);
        // The tag is set to the path before fetch runs. If fetch returns null, the path stays on
        // the view; if a drawable comes back, it is shown and the tag is cleared.
        holder.thumbnail.setTag(path);
        BitmapDrawable drawable = this.imageLoader.fetch(path, task);
        if (drawable != null)
        {
          holder.thumbnail.setImageDrawable(drawable);
          holder.thumbnail.setTag(null);
        }
      }
    }
    return convertView;
  }
}

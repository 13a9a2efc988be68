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

/**
 * Grid adapter over the names in Gallery45059_photo_index_files. The position is also the item id,
 * and getItem carries no data.
 */
public final class Gallery45059ImageAdapter
  extends BaseAdapter
{
  int indexFilesResId = R.array.Gallery45059_photo_index_files;
  private Context context;
  String[] fileNames;
  final Gallery45059 gallery;
  private ImageFetcher imageLoader = null;
  private final LayoutInflater inflater;
  Resources resources;

  public Gallery45059ImageAdapter(Gallery45059 paramGallery45059, Context paramContext)
  {
    this.gallery = paramGallery45059;
    this.resources = paramGallery45059.getResources();
    // Read once in the constructor; getCount and getView use this array from then on, not the
    // resource.
    this.fileNames = this.resources.getStringArray(this.indexFilesResId);
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.imageLoader = ImageFetcher.getInstance(paramContext);
  }

  public final int getCount()
  {
    return this.fileNames.length;
  }

  public final Object getItem(int paramInt)
  {
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  /**
   * A negative position yields no view. Otherwise the position must be below fileNames.length,
   * which getCount sets as the grid's bound.
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramInt < 0)
      return null;
    if (paramView == null)
    {
      if (this.inflater != null)
      {
        paramView = this.inflater.inflate(R.layout.index_grid_entry, paramViewGroup, false);
        if (paramView != null)
        {
          Gallery45059ViewHolder localGallery45059ViewHolder2 = new Gallery45059ViewHolder();
          localGallery45059ViewHolder2.thumbnail = ((ImageView)paramView.findViewById(R.id.thumbnail));
          // Thumbnails are square, galleryItemSize on each side. This is applied only when a row
          // is first inflated, so recycled rows keep their earlier size.
          localGallery45059ViewHolder2.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(this.gallery.galleryItemSize, this.gallery.galleryItemSize));
          paramView.setTag(localGallery45059ViewHolder2);
        }
      }
      else
      {
        paramView = null;
      }
    }
    if (paramView != null)
    {
      Gallery45059ViewHolder localGallery45059ViewHolder1 = (Gallery45059ViewHolder)paramView.getTag();
      if ((localGallery45059ViewHolder1 != null) && (localGallery45059ViewHolder1.thumbnail != null))
      {
        // For example, entry "x.jpg" gives "Gallery45059/gallery_386846_306266_45059/x.jpg".
        String str = "Gallery45059/gallery_386846_306266_45059/" + this.fileNames[paramInt];
        ImageLoadTask localImageLoadTask = new ImageLoadTask(localGallery45059ViewHolder1.thumbnail, str);
        // The thumbnail is tagged with its path before loading. If load returns a drawable at
        // once, it is shown and the tag is cleared.
        localGallery45059ViewHolder1.thumbnail.setTag(str);
        BitmapDrawable localBitmapDrawable = this.imageLoader.fetch(str, localImageLoadTask);
        if (localBitmapDrawable != null)
        {
          localGallery45059ViewHolder1.thumbnail.setImageDrawable(localBitmapDrawable);
          localGallery45059ViewHolder1.thumbnail.setTag(null);
        }
      }
    }
    return paramView;
  }
}

/*
 * Supplies the thumbnail cells of the gallery's GridView, one per entry in the photo index file
 * array. Each cell is inflated once from index_grid_entry, sized to the gallery's thumbnailSize
 * and given a Gallery45055ViewHolder tag, then reused. On each bind getView builds the asset path
 * for the position and asks the ImageFetcher for a drawable, handing it an ImageLoadTask for that
 * thumbnail and path. A cached drawable is shown at once.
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

/**
 * Supply pictures to  Gallery45055 GridView.
 */
public final class Gallery45055GridAdapter extends BaseAdapter
{

	/**
	 * The owning activity supplies the Resources and the thumbnail size read for each new cell.
	 */
	final Gallery45055 gallery;
	
	private Context context;
	private final LayoutInflater inflater;
	 
    // Array holding picture names loaded from resources.
    String[] indexFiles;

    // Resource array ID
    int photoIndexArrayId;

    // the resources object
    Resources resources;
    
    // Image fetcher converts asset paths into bitmaps
    private ImageFetcher imageFetcher = null;
    
    
    /**
     * The index file list is read once here, so later getCount and getView calls see a fixed list.
     */
    public Gallery45055GridAdapter(Gallery45055 gallery, Context context)
    {
    	super();
    	
    	this.gallery = gallery;
    	
    	this.context = context;
        inflater = LayoutInflater.from(context);

        photoIndexArrayId = R.array.Gallery45055_photo_index_files;
        resources = this.gallery.getResources();
        indexFiles = resources.getStringArray(photoIndexArrayId);
        
        // set up the image fetcher
        imageFetcher = ImageFetcher.getInstance(context);
    }
    
    // Returns the number of pictures we have in our list.
    @Override
    public final int getCount()
    {  
        // indexFiles is filled in the constructor, so this is the number of index files at
        // construction time.
        return indexFiles.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // No item object is provided, so getItemAtPosition returns null for every cell.
        return null;
    }

    // Returns the position.
    @Override 
    public final long getItemId(int position) 
    {
        return position;
    }

    // Returns the grid cell view;
    // inflates index_grid_entry.xml when there is no view to reuse,
    // then loads the thumbnail for the given position.
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        final View returnView;

        // No view for a negative position
        if (position < 0)
        {
            // A negative position gets no cell at all.
            returnView = null;
        }
        else
        {
            if (convertView == null)
            {
                if (inflater != null)
                {
                    // Inflated without attaching to the parent; the grid adds the cell itself.
                    returnView = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (returnView != null)
                    {
                    	Gallery45055ViewHolder holder = new Gallery45055ViewHolder();
                        holder.thumbnail = (ImageView)returnView.findViewById(R.id.thumbnail);
                        // gallery.thumbnailSize is read only when a cell is inflated, so recycled
                        // cells keep the size they were made with.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
                        returnView.setTag(holder);
                    }
                }
                else
                {
                    returnView = null;
                }
            }
            else
            {
                // A recycled cell keeps its holder tag, so its child view is not looked up again.
                returnView = convertView;
            }

            if (returnView != null)
            {
            	Gallery45055ViewHolder holder = (Gallery45055ViewHolder)returnView.getTag();
                if (holder != null)
                {
                    if (holder.thumbnail != null) 
                    {
                    	// Prefix plus file name; for a file named a.jpg the path is the gallery
                    	// folder prefix followed by /a.jpg.
                    	String path = "Gallery45055/gallery_386846_306266_45055/"+indexFiles[position];
                    	ImageLoadTask target = new ImageLoadTask(holder.thumbnail, path);
                    	// The tag holds the requested path while the image is outstanding.
                    	holder.thumbnail.setTag(path);
                        
                    	// On a miss nothing is set here, so a recycled cell keeps whatever
                    	// drawable it already had.
                    	BitmapDrawable drawable = imageFetcher.fetch(path, target);
                        if (drawable != null)
                        {
                        	holder.thumbnail.setImageDrawable(drawable);
                        	// The tag is cleared because this cell already shows its image.
                        	holder.thumbnail.setTag(null);
                        }
                    }
                }
            }
        }

        return returnView;
    }
}

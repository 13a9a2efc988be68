/*
 * Supplies the dashboard grid's cells, each showing the title at its position from a string array,
 * a subtitle view and a thumbnail requested from an ImageLoader by position. Cells are inflated
 * once by createView, which stores their child views in a DashboardViewHolder tag; getView then
 * reuses them. setColumnWidth only changes cells inflated after it runs, so it has to come before
 * the grid first asks for views for every cell to get that size. releaseResources and
 * updateResources pass lifecycle changes on to the loader.
 */
package com.vallemex.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dashboard data source
 */
public class DashboardAdapter extends BaseAdapter {
	
	
	private final Context context;
	/**
	 * Stays null when the context has no Resources, so the loader is only built alongside the
	 * title arrays.
	 */
	private ImageLoader imageLoader = null;
	private Bitmap placeholderBitmap = null;

    // views
    protected final LayoutInflater inflater;
    /**
     * Protected and not final, so a subclass may point these at another row layout and other child
     * ids after this constructor has run.
     */
    protected int rowLayoutId;
    protected int titleId;
    protected int subtitleId;
    protected int thumbnailId;

    // show row subtitles
    private final boolean showSubtitles;
    
    // strings from resource files
    private String titles[];
    /**
     * Indexed by the same position as titles in getView, so it must have at least as many entries
     * as titles.
     */
    private String subtitles[];

    // cached resources
    private int accentColor;
    /**
     * Recycled by releaseResources only when it is non-null.
     */
    private TypedArray styledAttributes;

    // thumbnail side, set once the dashboard knows its column width
    private int thumbnailSize = 0;

    public DashboardAdapter(Context context) {
    	
    	
        // The inflater and the view ids are set before the resource branch, so createView works
        // even when the context has no Resources.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.andromo_dashboard_gallery_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        showSubtitles = false;

        Resources resources = context.getResources();
        if (resources != null) {
            // cache activity titles and subtitles
        	titles = resources.getStringArray(R.array.activity_000_titles);
        	subtitles = resources.getStringArray(R.array.activity_000_subtitles);

            // cache image fetcher
            imageLoader = new ImageLoader(new ThumbnailCache(context), context);
            
            // cache some resources
            try{
            	// A missing colour resource falls back to the same literal used when there are no
            	// Resources at all.
            	accentColor = resources.getColor(R.color.secondary_color);
            }catch(Resources.NotFoundException e){
            	accentColor = 0xFF0084C1;
            }
            
        }
        else {
            accentColor = 0xFF0084C1;
        }
    }

    /**
     * Builds one reusable cell: it inflates the row without attaching it to the parent, looks up
     * the three child views once and keeps them in a holder set as the view's tag. getView reads
     * that tag back, so a view without it gets no content.
     */
    public View createView(ViewGroup parent) {

        View view = inflater.inflate(rowLayoutId, parent, false);

        if (view != null) {
            DashboardViewHolder holder = new DashboardViewHolder();

            holder.titleView = (TextView)view.findViewById(titleId);

            holder.subtitleView = (TextView)view.findViewById(subtitleId);

            holder.thumbnailView = (ImageView)view.findViewById(thumbnailId);
            // While thumbnailSize is 0, for example before setColumnWidth has been called, the
            // thumbnail keeps the layout parameters from the XML.
            if (holder.thumbnailView != null && thumbnailSize > 0) {
                holder.thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }

            view.setTag(holder);
        }

        return view;
    }

    /**
     * Sizes the thumbnails of the cells made from now on to half the column width.
     */
    public final void setColumnWidth(int columnWidth) {
        // Integer division: a column width of 241 gives 120-pixel square thumbnails, and a width
        // of 1 gives 0, which createView treats as no size.
        thumbnailSize = columnWidth / 2;
    }

    /**
     * Each resource is released only if it was created.
     */
    public final void releaseResources() {
        if (styledAttributes != null) {
        	styledAttributes.recycle();
        }
        if (imageLoader != null) {
        	imageLoader.release();
        }
    }

    public final void updateResources(Context context) {

        // Does nothing when there is no context, no loader or no Resources.
        if (context != null && imageLoader != null) {
            Resources resources = context.getResources();
            if (resources != null) {
            	imageLoader.updateResources(resources);
            }
        }
    }

    @Override
    public int getCount() {
    	// The cell count comes from the titles array alone.
    	return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is provided, so AdapterView callers get null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which is why hasStableIds can return true.
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        View view = convertView;

        if (view == null) {
            // A new cell is built only when the grid offers none to recycle.
            view = createView(parent);
        }

        if (view != null) {
            DashboardViewHolder holder = (DashboardViewHolder)view.getTag();
            if (holder != null) {
                Drawable drawable = null;
                ImageViewTarget target = null;

                if (holder.thumbnailView != null) {
                    // A new target is made on each bind, carrying the position this cell is
                    // showing now.
                    target = new ImageViewTarget(holder.thumbnailView, position);

                	// fetch the bitmap for the current image
                    holder.thumbnailView.setTag(position);
                    // The tag holds the requested position while the image is outstanding; a
                    // non-null result means the loader could answer at once.
                    drawable = imageLoader.fetch(position, target);
                    if (drawable != null) {
                        // already cached, set it immediately
                        holder.thumbnailView.setImageDrawable(drawable);
                        // The tag is cleared because no image is still awaited for this cell.
                        holder.thumbnailView.setTag(null);
                    } 
                    else {
                        // bitmap is loading, clear the image meanwhile
                    	holder.thumbnailView.setImageBitmap(null);
                    }
                }
                if (holder.subtitleView != null) {
                    String text = subtitles[position];
                    holder.subtitleView.setText(text);
                    // showSubtitles is set to false in the constructor, so the subtitle view is
                    // hidden even when its text is non-empty; an empty text hides it in any case.
                    if (showSubtitles && !text.equals("")) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    } 
                    else {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
                if (holder.titleView != null) {
                	holder.titleView.setText(titles[position]);
                }
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions and the title array does not change after construction.
        return true;
    }


}

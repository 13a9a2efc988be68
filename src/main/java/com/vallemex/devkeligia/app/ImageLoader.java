/*
 * Reads the icon resource ids once at construction and then serves icons by position. On a cache
 * miss, fetch decodes the icon on a background thread, stores it in the ThumbnailCache and hands
 * it to the ImageViewTarget on the main thread. release empties the cache, and updateResources
 * changes the Resources that later loads use.
 */
package com.vallemex.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

/**
 * Loads the dashboard icons of activity_000_icons by position, off the main thread, into a
 * ThumbnailCache.
 */
final class ImageLoader
{
	private final ThumbnailCache cache;
	private final int[] iconIds;
	private Resources resources;

	ImageLoader(ThumbnailCache cache, Context context)
	{
		this.cache = cache;
		this.resources = context.getResources();
		TypedArray icons = resources.obtainTypedArray(R.array.activity_000_icons);
		// The ids are copied out so the TypedArray can be recycled at once; an entry that is not a
		// resource gives 0.
		iconIds = new int[icons.length()];
		for (int i = 0; i < iconIds.length; i++)
			iconIds[i] = icons.getResourceId(i, 0);
		icons.recycle();
	}

	/** Returns the cached icon, or null while it loads and is then handed to the target. */
	final Drawable fetch(final int position, final ImageViewTarget target)
	{
		Drawable drawable = cache.get(position);
		if (drawable == null)
		{
			// Taken when the load starts, so a later updateResources does not change a load
			// already running.
			final Resources res = resources;
			new AsyncTask<Void, Void, BitmapDrawable>() {
				@Override
				protected BitmapDrawable doInBackground(Void... unused)
				{
					BitmapDrawable icon = new BitmapDrawable(res, BitmapFactory.decodeResource(res, iconIds[position]));
					cache.put(position, icon);
					return icon;
				}

				@Override
				protected void onPostExecute(BitmapDrawable icon)
				{
					target.setDrawable(icon);
				}
			}.execute();
		}
		return drawable;
	}

	final void release()
	{
		cache.evictAll();
	}

	final void updateResources(Resources resources)
	{
		this.resources = resources;
	}
}

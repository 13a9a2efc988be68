package com.vallemex.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns asset paths into drawables, one shared instance for the app. Decoded drawables are kept
 * in a cache keyed by path.
 */
public final class ImageFetcher
{
	private static ImageFetcher instance;
	private final Resources resources;
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);

	private ImageFetcher(Context context)
	{
		resources = context.getResources();
	}

	public static synchronized ImageFetcher getInstance(Context context)
	{
		if (instance == null)
			instance = new ImageFetcher(context.getApplicationContext());
		return instance;
	}

	/**
	 * Returns the cached drawable for the path. Otherwise returns null and runs the task, which
	 * loads the drawable off the main thread.
	 */
	public final BitmapDrawable fetch(String assetPath, ImageLoadTask task)
	{
		BitmapDrawable drawable = cache.get(assetPath);
		if (drawable == null)
			task.execute(this);
		return drawable;
	}

	/** Decodes the asset and caches it. Returns null if the asset can't be read. */
	final BitmapDrawable decode(String assetPath)
	{
		try
		{
			InputStream in = resources.getAssets().open(assetPath);
			try
			{
				BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
				cache.put(assetPath, drawable);
				return drawable;
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}
}

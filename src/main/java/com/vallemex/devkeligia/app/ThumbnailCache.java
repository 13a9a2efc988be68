package com.vallemex.devkeligia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

/**
 * Dashboard icons by position, using up to an eighth of the app's memory class.
 */
final class ThumbnailCache extends LruCache<Integer, BitmapDrawable>
{
	ThumbnailCache(Context context)
	{
		super(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8);
	}

	@Override
	protected int sizeOf(Integer position, BitmapDrawable drawable)
	{
		Bitmap bitmap = drawable.getBitmap();
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

package com.vallemex.devkeligia.app;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads one asset through the ImageFetcher and shows it, unless the view has been given another
 * path meanwhile.
 */
final class ImageLoadTask extends AsyncTask<ImageFetcher, Void, BitmapDrawable>
{
	private final ImageView view;
	private final String assetPath;

	ImageLoadTask(ImageView view, String assetPath)
	{
		this.view = view;
		this.assetPath = assetPath;
	}

	@Override
	protected BitmapDrawable doInBackground(ImageFetcher... fetcher)
	{
		return fetcher[0].decode(assetPath);
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable)
	{
		// A recycled view holds the path of its new position, so the late image is dropped.
		if (drawable != null && assetPath.equals(view.getTag()))
		{
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}

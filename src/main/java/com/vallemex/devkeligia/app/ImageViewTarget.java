package com.vallemex.devkeligia.app;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The dashboard cell that a loaded icon goes to, while its tag still holds the icon's position.
 */
final class ImageViewTarget
{
	private final ImageView view;
	private final int position;

	ImageViewTarget(ImageView view, int position)
	{
		this.view = view;
		this.position = position;
	}

	final void setDrawable(Drawable drawable)
	{
		if (Integer.valueOf(position).equals(view.getTag()))
		{
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}

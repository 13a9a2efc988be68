package com.vallemex.devkeligia.app;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's switches for setting a wallpaper when no activity takes the photo.
 */
final class WallpaperFallback
{
	static boolean preferChooser()
	{
		return false;
	}

	static boolean useAlternative()
	{
		return false;
	}

	/** Opens the system's wallpaper picker. */
	static void startAlternative(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}

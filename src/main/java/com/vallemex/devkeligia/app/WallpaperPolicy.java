package com.vallemex.devkeligia.app;

/**
 * The app's switch for the wallpaper actions.
 */
final class WallpaperPolicy
{
	static boolean isDisabled()
	{
		return false;
	}
}

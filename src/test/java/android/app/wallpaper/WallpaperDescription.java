package android.app.wallpaper;

/** Missing from android-all 15 under Robolectric; WallpaperManager needs the class to exist. */
public final class WallpaperDescription {}

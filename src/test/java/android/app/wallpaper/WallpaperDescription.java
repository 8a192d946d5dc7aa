package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class even when it runs SDK 35;
 * this empty class lets the app's WallpaperManager calls run under it.
 */
public class WallpaperDescription {
}

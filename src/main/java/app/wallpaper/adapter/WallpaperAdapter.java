/*
 * Fills ImageGridAdapter with wallpapers, and each cell shows the wallpaper's thumbnail address.
 */
package app.wallpaper.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.wallpaper.callbacks.IndexCallback;
import app.wallpaper.models.Wallpaper;

/**
 * The wallpaper grid: thumbnails as tall, wide or square as the orientation shown.
 */
public class WallpaperAdapter extends ImageGridAdapter<Wallpaper> {

    public WallpaperAdapter(Context context, String orientation, ArrayList<Wallpaper> wallpapers,
                            IndexCallback listener) {
        // Cell height in dp depends on orientation: "Landscape" gives 100, "Square" 120 and
        // anything else 180. Matching is exact, so "landscape" gets 180.
        super(wallpapers, listener, orientation.equals("Landscape") ? 100 : orientation.equals("Square") ? 120 : 180);
    }

    @Override
    protected String imageUrl(Wallpaper wallpaper) {
        return wallpaper.getThumbUrl();
    }
}

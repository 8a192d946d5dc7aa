/*
 * Fills ImageGridAdapter with GIFs. Every cell is 120 dp tall and loads the GIF's image address
 * through Picasso.
 */
package app.wallpaper.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.wallpaper.adapter.ImageGridAdapter;
import app.wallpaper.callbacks.IndexCallback;
import app.wallpaper.model.WallpaperInfo;

/**
 * The GIF grid: a still of each GIF.
 */
public class ItemListAdapter extends ImageGridAdapter<WallpaperInfo> {

    public ItemListAdapter(Context context, ArrayList<WallpaperInfo> gifs, IndexCallback listener) {
        super(gifs, listener, 120);
    }

    @Override
    protected String imageUrl(WallpaperInfo gif) {
        return gif.getImageUrl();
    }
}

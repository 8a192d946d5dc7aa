package app.wallpaper.callbacks;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperInfo;

/**
 * Receives one page of GIFs, with the same arguments as {@link WallpaperCallback}.
 */
public interface LoadCallback {
    void onStart();

    void onLoaded(String result, String status, String message, ArrayList<WallpaperInfo> gifs, int total);
}

package app.wallpaper.callbacks;

import java.util.ArrayList;

import app.wallpaper.models.Wallpaper;

/**
 * Receives one page of wallpapers: the parse result ("1" parsed), the server status and message,
 * the page, and the total count of the list (-1 when not sent).
 */
public interface WallpaperCallback {
    void onStart();

    void onWallpapersLoaded(String result, String status, String message, ArrayList<Wallpaper> wallpapers,
                            int total);
}

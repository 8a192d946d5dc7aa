/*
 * Draws one frame of the GIF live-wallpaper engine each time it is run.
 */
package com.prirerel.btshdwallpaper;

class WallpaperServiceRunnable implements Runnable {
    final SetGIFAsWallpaperService.GifEngine task;

    WallpaperServiceRunnable(SetGIFAsWallpaperService.GifEngine task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.drawFrame();
    }
}

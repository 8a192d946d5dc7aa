package app.wallpaper.ui;

class WallpaperDelayedLoadTask implements Runnable {
    final WallpaperScrollListener listener;

    WallpaperDelayedLoadTask(WallpaperScrollListener listener){
        this.listener = listener;
    }
    /**
     * Sets endReached before loading, so the next setupAdapter refreshes the existing adapter
     * instead of replacing it.
     */
    @Override
    public void run() {
        listener.fragment.endReached = true;
        listener.fragment.loadWallpapers();
    }
}

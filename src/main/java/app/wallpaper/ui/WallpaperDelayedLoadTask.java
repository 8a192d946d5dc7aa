package app.wallpaper.ui;

class WallpaperDelayedLoadTask implements Runnable {
    final WallpaperScrollListener listener;

    WallpaperDelayedLoadTask(WallpaperScrollListener listener){
        this.listener = listener;
    }
    /**
     * Sets adapterCreated before loading, so the next setupAdapter refreshes the existing adapter
     * instead of replacing it.
     */
    @Override
    public void run() {
        listener.fragment.adapterCreated = true;
        listener.fragment.loadWallpapers();
    }
}

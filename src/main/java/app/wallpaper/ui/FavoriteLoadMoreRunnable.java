package app.wallpaper.ui;

class FavoriteLoadMoreRunnable implements Runnable {
    final WallpaperEndlessScrollListener listener;

    FavoriteLoadMoreRunnable(WallpaperEndlessScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Later pages refresh the adapter built for the first one.
        listener.fragment.adapterCreated = true;
        listener.fragment.loadWallpapers();
    }
}

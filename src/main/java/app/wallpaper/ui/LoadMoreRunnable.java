/*
 * Posted by EndlessScrollListener.onLoadMore; sets the fragment's adapterCreated flag and then
 * asks it to load wallpapers.
 */
package app.wallpaper.ui;

class LoadMoreRunnable implements Runnable {
    final EndlessScrollListener listener;

    LoadMoreRunnable(EndlessScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.adapterCreated = true;
        listener.fragment.loadWallpapers();
    }
}

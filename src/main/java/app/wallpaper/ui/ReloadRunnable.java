/*
 * Posted by WallScrollListener. It reaches the fragment through the listener, sets adapterReady to
 * true and then calls loadWallpapers.
 */
package app.wallpaper.ui;

class ReloadRunnable implements Runnable {
    final WallScrollListener owner;
    ReloadRunnable(WallScrollListener listener) {
        owner = listener;
    }
    @Override
    public void run() {
        owner.owner.adapterReady = true;
        owner.owner.loadWallpapers();
    }
}

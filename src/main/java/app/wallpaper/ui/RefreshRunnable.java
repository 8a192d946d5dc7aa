/*
 * When run, calls WallpaperFragment2.loadWallpapers and does nothing else.
 */
package app.wallpaper.ui;

class RefreshRunnable implements Runnable {

    final WallpaperFragment2 owner;
    RefreshRunnable(WallpaperFragment2 frag){
        owner = frag;
    }

    @Override
    public void run() {
        owner.loadWallpapers();
    }
}

/*
 * Runs GifFragment2.loadGifs when posted. setUserVisibleHint posts it for the delayed first load.
 */
package app.wallpaper.ui;

class GifReloadRunnable implements Runnable {

    final GifFragment2 fragment;

    GifReloadRunnable(GifFragment2 fragment2){
        fragment = fragment2;
    }
    @Override
    public void run() {
        fragment.loadGifs();
    }
}

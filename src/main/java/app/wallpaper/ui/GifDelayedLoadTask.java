package app.wallpaper.ui;

class GifDelayedLoadTask implements Runnable {

    final GifScrollListener listener;

    GifDelayedLoadTask(GifScrollListener listener){
        this.listener = listener;
    }
    /**
     * Setting visibleToUser makes setupAdapter refresh the current adapter rather than build a new
     * one.
     */
    @Override
    public void run() {
        listener.fragment.visibleToUser = true;
        listener.fragment.loadGifs();
    }
}

package app.wallpaper.ui;

class GifDelayedLoadTask implements Runnable {

    final GifScrollListener listener;

    GifDelayedLoadTask(GifScrollListener listener){
        this.listener = listener;
    }
    /**
     * Setting adapterCreated makes setupAdapter refresh the current adapter rather than build a new
     * one.
     */
    @Override
    public void run() {
        listener.fragment.adapterCreated = true;
        listener.fragment.loadGifs();
    }
}

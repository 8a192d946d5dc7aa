package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class GifItemActionListener implements IndexCallback {

    final GifFragment2 fragment;

    GifItemActionListener(GifFragment2 fragment2){
        fragment = fragment2;
    }
    @Override
    public void onItemSelected(int index) {
        // This listener always passes an empty second argument to toggleFavorite.
        fragment.dataLoader.showInterAd(index, "");
    }
}

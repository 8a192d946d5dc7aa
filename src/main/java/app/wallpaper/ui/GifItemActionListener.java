package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class GifItemActionListener implements IndexCallback {

    final GifFragment2 fragment;

    GifItemActionListener(GifFragment2 fragment2){
        fragment = fragment2;
    }
    @Override
    public void onItemSelected(int index) {
        // Opens the GIF through the interstitial gate, always with an empty tag.
        fragment.dataLoader.showInterAd(index, "");
    }
}

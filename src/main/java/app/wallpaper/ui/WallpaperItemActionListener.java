package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class WallpaperItemActionListener implements IndexCallback {

    final WallpaperFragment3 fragment;


    WallpaperItemActionListener(WallpaperFragment3 fragment3) {
        fragment = fragment3;
    }

    /**
     * Opens the GIF through the interstitial gate, always with an empty tag.
     */
    @Override
    public void onItemSelected(int index) {
        fragment.dataLoader.showInterAd(index, "");
    }
}

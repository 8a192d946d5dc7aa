package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class FavoriteItemActionListener implements IndexCallback {

    final WallpaperFragment fragment;

    FavoriteItemActionListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        // Opens the wallpaper through the interstitial gate, always with an empty tag.
        fragment.apiClient.showInterAd(index, "");
    }
}

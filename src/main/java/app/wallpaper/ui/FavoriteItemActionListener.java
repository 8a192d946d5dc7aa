package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class FavoriteItemActionListener implements IndexCallback {

    final WallpaperFragment fragment;

    FavoriteItemActionListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        // Toggles through fragment.apiClient with an always empty second argument.
        fragment.apiClient.showInterAd(index, "");
    }
}

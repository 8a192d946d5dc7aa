package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

/**
 * Sends a tapped wallpaper of the category grid through wallLoader's interstitial gate.
 */
class CategoryWallClickListener implements IndexCallback {
    final CategoryWallFragment fragment;

    CategoryWallClickListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.wallLoader.showInterAd(position, "");
    }
}

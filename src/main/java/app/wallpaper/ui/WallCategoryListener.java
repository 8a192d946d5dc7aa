/*
 * Passes a selected index to requestHelper.showInterAd with an empty section tag, while
 * HomeFragment's listeners pass a section name.
 */
package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class WallCategoryListener implements IndexCallback {
    final WallpaperFragment2 owner;
    WallCategoryListener(WallpaperFragment2 frag) {
        owner = frag;
    }

    @Override
    public void onItemSelected(int index) {
        owner.requestHelper.showInterAd(index,"");
    }
}

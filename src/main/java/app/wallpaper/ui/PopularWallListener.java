/*
 * Passes a selected index to HomeFragment's requestHelper.showInterAd, together with the section
 * tag "popular".
 */
package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class PopularWallListener implements IndexCallback {
    final HomeFragment owner;
    PopularWallListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void onItemSelected(int i) {
        owner.requestHelper.showInterAd(i,"popular");
    }
}

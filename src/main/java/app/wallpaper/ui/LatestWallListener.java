/*
 * Passes a selected index to HomeFragment's requestHelper.showInterAd, together with the section
 * tag "latest".
 */
package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class LatestWallListener implements IndexCallback {
    final HomeFragment owner;
    LatestWallListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void onItemSelected(int i) {
        owner.requestHelper.showInterAd(i,"latest");
    }
}

/*
 * Passes a selected index to HomeFragment's requestHelper.showInterAd, together with the section
 * tag "recent".
 */
package app.wallpaper.ui;

import app.wallpaper.callbacks.IndexCallback;

class RecentWallListener implements IndexCallback {
    final HomeFragment owner;
    RecentWallListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void onItemSelected(int i) {
        owner.requestHelper.showInterAd(i,"recent");
    }
}

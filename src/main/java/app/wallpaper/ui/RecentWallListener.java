package app.wallpaper.ui;

import app.wallpaper.listener.IndexCallback;

/**
 * Tags the tapped index with "recent" for requestHelper.
 */
class RecentWallListener implements IndexCallback {
    final HomeFragment owner;
    RecentWallListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }
    @Override
    public void onItemSelected(int i) {
        owner.requestHelper.handleItemClick(i,"recent");
    }
}

/*
 * Passes a tapped search result's position to the interstitial-ad helper with an empty tag.
 */
package com.prirerel.btshdwallpaper;

import app.wallpaper.callbacks.IndexCallback;

class SearchWallItemCallback implements IndexCallback {
    final SearchWallActivity activity;

    SearchWallItemCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.methods.showInterAd(position, "");
    }
}

/*
 * Passes a selected wallpaper position to the interstitial-ad helper with an empty tag.
 */
package com.prirerel.btshdwallpaper;

import app.wallpaper.callbacks.IndexCallback;

class WallpaperByCatPositionCallback implements IndexCallback {
    final WallpaperByCatActivity activity;

    WallpaperByCatPositionCallback(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {
        activity.methods.showInterAd(pos, "");
    }
}

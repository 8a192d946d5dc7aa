package com.prirerel.btshdwallpaper;

import app.shared.interfaces.IndexCallback;

class WallpaperByCatPositionCallback implements IndexCallback {
    final WallpaperByCatActivity activity;

    WallpaperByCatPositionCallback(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int pos) {
        activity.methods.showInterAd(pos, "");
    }
}

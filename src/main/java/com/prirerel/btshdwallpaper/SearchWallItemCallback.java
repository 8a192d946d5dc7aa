package com.prirerel.btshdwallpaper;

import app.shared.interfaces.IndexCallback;

class SearchWallItemCallback implements IndexCallback {
    final SearchWallActivity activity;

    SearchWallItemCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int position) {
        activity.methods.showInterAd(position, "");
    }
}

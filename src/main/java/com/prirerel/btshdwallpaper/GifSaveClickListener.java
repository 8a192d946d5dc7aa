/*
 * Starts the GIF save flow through an interstitial ad, but only once storage permission is
 * granted. It uses the "save" tag that GifActionSelectListener switches on.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class GifSaveClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifSaveClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkStoragePermission()) {
            activity.uiHelper.showInterAd(0, "save");
        }
    }
}

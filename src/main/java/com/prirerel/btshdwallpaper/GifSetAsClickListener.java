/*
 * Starts the GIF set-as flow through an interstitial ad, but only once storage permission is
 * granted. It uses the "setas" tag that GifActionSelectListener switches on.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class GifSetAsClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifSetAsClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkStoragePermission()) {
            activity.uiHelper.showInterAd(0, "setas");
        }
    }
}

package com.prirerel.btshdwallpaper;

import android.view.View;

class GifSaveClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifSaveClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPermission()) {
            activity.methods.showInterAd(0, "save");
        }
    }
}

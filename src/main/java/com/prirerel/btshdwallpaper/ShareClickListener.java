/*
 * On click, starts "share" through actionHelper.showInterAd with index 0, only when
 * hasStoragePermission returns true.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class ShareClickListener implements View.OnClickListener 
{
    final WallPaperDetailsActivity activity;


    ShareClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasStoragePermission())
            activity.actionHelper.showInterAd(0, "share");
    }
}

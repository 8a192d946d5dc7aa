/*
 * On click, starts the download action through actionHelper.showInterAd with index 0 and
 * "download", but only when hasStoragePermission returns true.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class DownloadClickListener implements View.OnClickListener 
{
    final WallPaperDetailsActivity activity;


    DownloadClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasStoragePermission())
            activity.actionHelper.showInterAd(0, "download");
    }
}

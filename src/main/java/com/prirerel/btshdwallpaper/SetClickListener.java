/*
 * On click, asks actionHelper.showInterAd to run "set" with index 0; unlike download and share, no
 * storage permission check comes first.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetClickListener implements View.OnClickListener 
{
    final WallPaperDetailsActivity activity;


    SetClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionHelper.showInterAd(0, "set");
    }
}

/*
 * Routes a click on its view to WallPaperDetailsActivity.showInfo, ignoring which view was
 * clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class ShowInfoClickListener implements View.OnClickListener 
{
    final WallPaperDetailsActivity activity;


    ShowInfoClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfo();
    }
}

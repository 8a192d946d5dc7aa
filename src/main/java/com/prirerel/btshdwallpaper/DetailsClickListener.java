/*
 * Routes a click on its view to WallPaperDetailsActivity.showDetails and ignores which view was
 * clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class DetailsClickListener implements View.OnClickListener 
{
    final WallPaperDetailsActivity activity;


    DetailsClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDetails();
    }
}

package com.prirerel.btshdwallpaper;

import android.view.View;

/**
 * Opens the rating dialog of the wallpaper showing.
 */
class WallpaperRateClickListener implements View.OnClickListener {
    final WallPaperDetailsActivity activity;

    WallpaperRateClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRatingDialog();
    }
}

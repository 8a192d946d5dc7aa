package com.prirerel.btshdwallpaper;

import android.view.View;

/**
 * Closes the rating dialog without rating.
 */
class WallpaperRatingDismissListener implements View.OnClickListener {
    final WallPaperDetailsActivity activity;

    WallpaperRatingDismissListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog.dismiss();
    }
}

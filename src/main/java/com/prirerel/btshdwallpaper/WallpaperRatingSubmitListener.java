package com.prirerel.btshdwallpaper;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * Sends the picked rating, as whole stars, when one is picked and the device is online.
 */
class WallpaperRatingSubmitListener implements View.OnClickListener {
    final WallPaperDetailsActivity activity;
    final RatingBar ratingBar;

    WallpaperRatingSubmitListener(WallPaperDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.getRating() == 0) {
            Toast.makeText(activity, activity.getString(R.string.enter_rating), Toast.LENGTH_SHORT).show();
        } else if (activity.actionHelper.isNetworkAvailable()) {
            activity.submitRating(String.valueOf((int) ratingBar.getRating()));
        } else {
            activity.actionHelper.showSnackBar(activity.rootLayout, activity.getString(R.string.internet_not_connected));
        }
    }
}

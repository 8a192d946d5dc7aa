package com.prirerel.btshdwallpaper;

import android.widget.RatingBar;
import android.widget.TextView;

import app.shared.interfaces.GetRatingListener;

/**
 * Shows this device's earlier rating of the wallpaper in the rating dialog, if it has one.
 */
class WallpaperRatingCallback implements GetRatingListener {
    final WallPaperDetailsActivity activity;
    final RatingBar ratingBar;
    final TextView heading;

    WallpaperRatingCallback(WallPaperDetailsActivity activity, RatingBar ratingBar, TextView heading) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.heading = heading;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String success, String message, float rating) {
        if (success.equals("true") && rating != 0) {
            ratingBar.setRating(rating);
            heading.setText(activity.getString(R.string.thanks_for_rating));
        }
    }
}

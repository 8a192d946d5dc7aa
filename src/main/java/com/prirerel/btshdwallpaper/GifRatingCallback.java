/*
 * Fills the rating bar and its caption from a lookup of a GIF's existing rating. The start
 * callback does nothing.
 */
package com.prirerel.btshdwallpaper;

import android.widget.RatingBar;
import android.widget.TextView;

import app.shared.interfaces.GetRatingListener;

class GifRatingCallback implements GetRatingListener {
    final GIFsDetailsActivity activity;
    final RatingBar ratingBar;
    final TextView ratingText;

    GifRatingCallback(GIFsDetailsActivity activity, RatingBar ratingBar, TextView ratingText) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String success, String message, float rating) {
        // A rating of 0 counts as "not rated yet", whatever the success flag says. The bar is set
        // only when the rating is non-zero and success is the string "true".
        if (rating != 0.0f) {
            if (success.equals("true")) {
                ratingBar.setRating(rating);
                ratingText.setText(activity.getString(R.string.thanks_for_rating));
            } else {
                ratingText.setText(activity.getString(R.string.rate_this_gif));
            }
        } else {
            ratingText.setText(activity.getString(R.string.rate_this_gif));
        }
    }
}

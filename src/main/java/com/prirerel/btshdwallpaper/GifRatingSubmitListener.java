/*
 * Validates a rating from the dialog's bar before submitting it for the current GIF.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class GifRatingSubmitListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;
    final RatingBar ratingBar;

    GifRatingSubmitListener(GIFsDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // A zero rating means nothing was chosen, so a prompt is shown instead.
        if (ratingBar.getRating() != 0) {
            if (activity.uiHelper.isNetworkAvailable()) {
                // The float goes over as its string form; for example 3.5 becomes "3.5".
                activity.submitGifRating(String.valueOf(ratingBar.getRating()));
            } else {
                activity.uiHelper.showSnackBar(activity.rootLayout, activity.getResources().getString(R.string.internet_not_connected));
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.enter_rating), Toast.LENGTH_SHORT).show();
        }
    }
}

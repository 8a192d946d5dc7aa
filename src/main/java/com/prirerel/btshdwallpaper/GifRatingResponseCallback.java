/*
 * Handles the reply to a GIF rating submission, showing the given progress dialog while it runs.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;

import com.prirerel.utils.AppState;

import app.shared.interfaces.RatingListener;

class GifRatingResponseCallback implements RatingListener {
    final GIFsDetailsActivity activity;
    final ProgressDialog dialog;

    GifRatingResponseCallback(GIFsDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onResult(String result, String message, float avgRating) {
        if (result.equals("true")) {
            activity.uiHelper.showSnackBar(activity.rootLayout, message);
            // A reply containing "already" still shows the message but changes nothing locally.
            // Otherwise avgRating is written both as the current GIF's average and as its user
            // rating, and the bar is moved to it.
            if (!message.contains("already")) {
                AppState.gifList.get(activity.viewPager.getCurrentItem()).setAverageRating(String.valueOf(avgRating));
                AppState.gifList.get(activity.viewPager.getCurrentItem()).setUserRating(String.valueOf(avgRating));
                activity.ratingBar.setRating(avgRating);
            }
        } else {
            activity.uiHelper.showSnackBar(activity.rootLayout, activity.getResources().getString(R.string.server_no_conn));
        }
        // The rating dialog closes on every outcome. The progress dialog is closed only if it is
        // still showing.
        activity.ratingDialog.dismiss();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

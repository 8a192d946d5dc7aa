package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;

import com.prirerel.utils.AppState;

import app.shared.interfaces.RatingListener;

/**
 * Shows the server's answer to a rating and, unless the device had rated already, the new
 * average in the rating bar; the rating dialog closes either way.
 */
class WallpaperRatingResponseCallback implements RatingListener {
    final WallPaperDetailsActivity activity;
    final ProgressDialog dialog;

    WallpaperRatingResponseCallback(WallPaperDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onResult(String success, String message, float averageRating) {
        if (success.equals("true")) {
            activity.actionHelper.showSnackBar(activity.rootLayout, message);
            if (!message.contains("already")) {
                AppState.wallpapers.get(activity.pager.getCurrentItem()).setRating(String.valueOf(averageRating));
                activity.ratingBar.setRating(averageRating);
            }
        } else {
            activity.actionHelper.showSnackBar(activity.rootLayout, activity.getString(R.string.server_no_conn));
        }
        activity.ratingDialog.dismiss();
        dialog.dismiss();
    }
}

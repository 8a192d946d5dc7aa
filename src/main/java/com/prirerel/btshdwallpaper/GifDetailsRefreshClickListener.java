/*
 * Opens the GIF screen's rating dialog when the attached view is clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class GifDetailsRefreshClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifDetailsRefreshClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRatingDialog();
    }
}

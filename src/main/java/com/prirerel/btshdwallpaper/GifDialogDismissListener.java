/*
 * Closes the GIF screen's rating dialog when the attached view is clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class GifDialogDismissListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifDialogDismissListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog.dismiss();
    }
}

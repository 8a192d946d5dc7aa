/*
 * On click, opens the report dialog of the GIF details screen it was built with.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class GifDetailsClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;

    GifDetailsClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog();
    }
}

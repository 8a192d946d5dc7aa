/*
 * Smoothly scrolls the category grid back to position 0 when the attached button is clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class WallpaperByCatScrollToTopClickListener implements View.OnClickListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatScrollToTopClickListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.smoothScrollToPosition(0);
    }
}

/*
 * Restarts the category list with the currently selected colour filter.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class WallpaperByCatRefreshClickListener implements View.OnClickListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatRefreshClickListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorIds = activity.colorAdapter.getSelectedColor();
        // Emptying displayList also makes the results callback's onStart clear the cached category
        // rows and show the spinner.
        activity.displayList.clear();
        activity.wallpaperList.clear();
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        // Paging restarts at page 1 with both flags cleared, so loading can resume after an
        // earlier end of list.
        activity.page = 1;
        activity.isScroll = false;
        activity.isOver = false;
        activity.getWallpapers();
    }
}

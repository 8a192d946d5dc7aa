/*
 * Shows the scroll-to-top button once the grid is scrolled past its first items. The button is
 * hidden again near the top.
 */
package com.prirerel.btshdwallpaper;

import androidx.recyclerview.widget.RecyclerView;

class WallpaperByCatScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatScrollListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // The button appears when the first visible position is 7 or more.
        if (activity.gridLayoutManager.findFirstVisibleItemPosition() > 6) {
            activity.fabTop.show();
        } else {
            activity.fabTop.hide();
        }
    }
}

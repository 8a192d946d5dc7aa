/*
 * Pages more category wallpapers in as the grid nears its end.
 */
package com.prirerel.btshdwallpaper;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

class WallpaperByCatPagingScrollListener extends EndlessScrollListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatPagingScrollListener(WallpaperByCatActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Once isOver is set, further load-more calls only hide the footer.
        if (activity.isOver) {
            activity.adapter.hideFooter();
        } else {
            // new Handler() binds to the current thread's looper. A zero delay runs the fetch
            // after the current scroll callback returns.
            new Handler().postDelayed(new WallpaperByCatLoadMoreRunnable(this), 0);
        }
    }
}

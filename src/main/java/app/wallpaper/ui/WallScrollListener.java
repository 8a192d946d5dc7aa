/*
 * Triggers further loading for WallpaperFragment2 when EndlessScrollListener reports that the end
 * of the list is near.
 */
package app.wallpaper.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

class WallScrollListener extends EndlessScrollListener {
    final WallpaperFragment2 owner;
    WallScrollListener(WallpaperFragment2 wallpaperFragment2, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        owner = wallpaperFragment2;
    }

    @Override
    public void onLoadMore(int loaded, int totalItems) {
        // While endReached, only adapter.hideFooter() is called. Otherwise the next load is delayed by
        // 1000 ms.
        if (owner.endReached) owner.adapter.hideFooter();
        else {
            // new Handler() binds to the Looper of the thread running onLoadMore. Each call posts
            // its own ReloadRunnable.
            Handler scrollHandler = new Handler();
            scrollHandler.postDelayed(new ReloadRunnable(this), 1000);
        }
    }
}

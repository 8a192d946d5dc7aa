package app.wallpaper.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

/**
 * Load-more listener for WallpaperFragment's favourites: the next page is fetched 500 ms later
 * until endReached is set; after that only the footer is dropped.
 */
class WallpaperEndlessScrollListener extends EndlessScrollListener {
    final WallpaperFragment fragment;

    WallpaperEndlessScrollListener(WallpaperFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!fragment.endReached) {
            new Handler().postDelayed(new FavoriteLoadMoreRunnable(this), 500L);
        } else {
            fragment.wallAdapter.hideFooter();
        }
    }
}

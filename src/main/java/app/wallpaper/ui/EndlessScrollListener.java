package app.wallpaper.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Requests the next page for CategoryWallFragment, unless the fragment reports that everything is
 * loaded.
 */
class EndlessScrollListener extends com.prirerel.utils.EndlessScrollListener {
    final CategoryWallFragment fragment;

    EndlessScrollListener(CategoryWallFragment fragment, LinearLayoutManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!fragment.loaded) {
            // Load new wallpapers from server
            final Handler loadMoreHandler = new Handler();
            // A zero delay still defers the load until the current scroll callback has returned.
            loadMoreHandler.postDelayed(new LoadMoreRunnable(this), 0);
        } else {
            // Once everything is loaded, only hideFooter() is called on the adapter.
            fragment.adapter.hideFooter();
        }
    }
}

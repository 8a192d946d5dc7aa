package com.prirerel.btshdwallpaper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

/**
 * Loads the next page of search results when the list nears its end, until they are over.
 */
class SearchWallScrollListener extends EndlessScrollListener {
    final SearchWallActivity activity;

    SearchWallScrollListener(SearchWallActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!activity.isOver) {
            activity.loadPage();
        }
    }
}

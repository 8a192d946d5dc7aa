package com.prirerel.btshdwallpaper;


import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

/**
 * Asks SearchGIFActivity for the next page of results when its grid nears the end.
 */
class GifSearchScrollListener extends EndlessScrollListener {
    final SearchGIFActivity activity;

    GifSearchScrollListener(SearchGIFActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        activity.loadPage();
    }
}

package com.prirerel.utils;

/**
 * Asks an EndlessScrollListener for the next page, posted so that it runs after the scroll
 * callback.
 */
class NextPageRunnable implements Runnable {
    final EndlessScrollListener listener;
    final int page, totalItemsCount;

    NextPageRunnable(EndlessScrollListener listener, int page, int totalItemsCount) {
        this.listener = listener;
        this.page = page;
        this.totalItemsCount = totalItemsCount;
    }

    @Override
    public void run() {
        listener.onLoadMore(page, totalItemsCount);
    }
}

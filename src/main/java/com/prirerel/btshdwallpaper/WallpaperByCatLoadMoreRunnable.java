/*
 * Marks the category screen as loading from scrolling, then fetches the next page. It reaches the
 * screen through the paging scroll listener.
 */
package com.prirerel.btshdwallpaper;

class WallpaperByCatLoadMoreRunnable implements Runnable {
    final WallpaperByCatPagingScrollListener scrollListener;

    WallpaperByCatLoadMoreRunnable(WallpaperByCatPagingScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.isScroll = true;
        scrollListener.activity.getWallpapers();
    }
}

/*
 * Turns a chosen GIF action into a GifDownloadTask for the GIF currently shown in the pager.
 */
package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class GifActionSelectListener implements ItemClickCallback {
    final GIFsDetailsActivity activity;

    GifActionSelectListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, String tag) {
        // Each tag runs a new task in the matching mode on the image URL at
        // AppState.gifList[viewPager.getCurrentItem()]. That index must match the pager's page
        // order. Tags other than these three are ignored.
        switch (tag) {
            case "setas":
                activity.new GifDownloadTask("set").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImageUrl());
                break;
            case "save":
                activity.new GifDownloadTask("save").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImageUrl());
                break;
            case "share":
                activity.new GifDownloadTask("share").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImageUrl());
                break;
        }
    }
}

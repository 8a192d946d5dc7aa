/*
 * Opens WallPaperDetailsActivity for a tapped search result. getRealPos turns the view id into an
 * index in activity.wallpapers, and that list replaces AppState.wallpapers, so the index passed as
 * "pos" points at the same item there.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class WallpaperItemClickListener implements ItemClickCallback 
{
    final SearchWallActivity activity;


    WallpaperItemClickListener(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int viewId, String info) 
    {
        int pos = activity.wallAdapter.getRealPos(viewId, activity.wallpapers);
        Intent intent = new Intent(activity, WallPaperDetailsActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("page", 0);
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(activity.wallpapers);
        activity.startActivity(intent);
    }
}

/*
 * Opens the wallpaper search screen when a query is submitted from the category screen.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.utils.AppState;

class WallpaperByCatSearchListener implements SearchView.OnQueryTextListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatSearchListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query travels through AppState rather than as an intent extra.
        AppState.searchQuery = query;
        Intent intent = new Intent(activity, SearchWallActivity.class);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false means typing alone does nothing here.
        return false;
    }
}

/*
 * Runs a wallpaper search when the query is submitted.
 */
package com.prirerel.btshdwallpaper;

import androidx.appcompat.widget.SearchView;

import com.prirerel.utils.AppState;

class SearchWallQueryListener implements SearchView.OnQueryTextListener {
    final SearchWallActivity activity;

    SearchWallQueryListener(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is stored globally first, so it is in place before searchWallpapers runs.
        AppState.searchQuery = query;
        activity.searchWallpapers();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text edits to the default handling, so typing starts no search.
        return false;
    }
}

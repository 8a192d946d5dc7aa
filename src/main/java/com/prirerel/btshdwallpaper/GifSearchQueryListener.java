/*
 * Runs a GIF search on submit: the query is stored in AppState.searchQuery before searchGifs is
 * called. Submit returns true as handled; text changes return false and start nothing.
 */
package com.prirerel.btshdwallpaper;

import androidx.appcompat.widget.SearchView;

import com.prirerel.utils.AppState;

class GifSearchQueryListener implements SearchView.OnQueryTextListener 
{
    final SearchGIFActivity activity;


    GifSearchQueryListener(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) 
    {
        AppState.searchQuery = query;
        activity.searchGifs();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}

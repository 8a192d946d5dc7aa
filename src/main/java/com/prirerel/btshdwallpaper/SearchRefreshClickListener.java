/*
 * Restarts the wallpaper search with the colors chosen in colorAdapter. Both lists are cleared,
 * and the adapter is told of the change if it exists, before searchWallpapers runs.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SearchRefreshClickListener implements View.OnClickListener 
{
    final SearchWallActivity activity;


    SearchRefreshClickListener(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorIds = activity.colorAdapter.getSelectedColor();
        activity.displayList.clear();
        activity.wallpapers.clear();
        if (activity.wallAdapter != null)
            activity.wallAdapter.notifyDataSetChanged();
        activity.searchWallpapers();
    }
}

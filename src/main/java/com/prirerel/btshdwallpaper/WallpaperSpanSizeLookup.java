package com.prirerel.btshdwallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup 
{
    final SearchWallActivity activity;


    WallpaperSpanSizeLookup(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Items with a view type of 1000 or more take the whole row; all other items take one span.
        return activity.wallAdapter.getItemViewType(position) >= 1000 ? activity.gridLayoutManager.getSpanCount() : 1;
    }
}

package com.prirerel.btshdwallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

class WallpaperByCatSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperByCatActivity activity;

    WallpaperByCatSpanSizeLookup(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    // view types of 1000 and above, and footer rows, take the full row
    @Override
    public int getSpanSize(int position) {
        return (activity.adapter.getItemViewType(position) < 1000 && !activity.adapter.isFooter(position)) ? 1 : activity.gridLayoutManager.getSpanCount();
    }
}

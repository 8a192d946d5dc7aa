package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class FavoriteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperFragment2 fragment;

    FavoriteSpanSizeLookup(WallpaperFragment2 fragment){
        this.fragment = fragment;
    }
    @Override
    public int getSpanSize(int i) {
       // Unlike the other lookups, headers are not checked here. Only types of 1000 or more take
       // gridLayout.getSpanCount().
       return fragment.adapter.getItemViewType(i) >= 1000 ? fragment.gridLayout.getSpanCount() : 1;
    }
}

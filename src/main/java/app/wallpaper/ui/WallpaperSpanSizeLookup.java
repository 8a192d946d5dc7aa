package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperFragment3 fragment;

    WallpaperSpanSizeLookup(WallpaperFragment3 fragment){
        this.fragment = fragment;
    }
    /**
     * Types of 1000 or more and header rows take the whole row. Every other item takes one
     * span.
     */
    @Override
    public int getSpanSize(int i) {
       return fragment.wallpaperAdapter.getItemViewType(i) >= 1000 || fragment.wallpaperAdapter.isFooter(i) ? fragment.gridLayoutManager.getSpanCount() : 1;
    }
}

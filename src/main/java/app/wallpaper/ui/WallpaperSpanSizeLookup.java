package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class WallpaperSpanSizeLookup extends GridLayoutManager.c_2 {
    final WallpaperFragment3 fragment;

    WallpaperSpanSizeLookup(WallpaperFragment3 fragment){
        this.fragment = fragment;
    }
    /**
     * Types of 1000 or more and header rows take gridLayoutManager.M(). Every other item takes one
     * span.
     */
    @Override
    public int a(int i) {
       return fragment.wallpaperAdapter.getItemType(i) >= 1000 || fragment.wallpaperAdapter.isHeader(i) ? fragment.gridLayoutManager.M() : 1;
    }
}

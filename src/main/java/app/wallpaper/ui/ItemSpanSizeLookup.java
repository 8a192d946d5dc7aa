package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class ItemSpanSizeLookup extends GridLayoutManager.c_2 {
    final WallpaperFragment fragment;

    ItemSpanSizeLookup(WallpaperFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public int a(int i) {
       // Types of 1000 or more and header rows take gridManager.M(). All other items take one
       // span.
       return fragment.wallAdapter.getItemType(i) >= 1000 || fragment.wallAdapter.isHeader(i) ? fragment.gridManager.M() : 1;
    }
}

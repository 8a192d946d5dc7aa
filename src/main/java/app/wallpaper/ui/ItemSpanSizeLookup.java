package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperFragment fragment;

    ItemSpanSizeLookup(WallpaperFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public int getSpanSize(int i) {
       // Types of 1000 or more and header rows take the whole row. All other items take one
       // span.
       return fragment.wallAdapter.getItemViewType(i) >= 1000 || fragment.wallAdapter.isFooter(i) ? fragment.gridManager.getSpanCount() : 1;
    }
}

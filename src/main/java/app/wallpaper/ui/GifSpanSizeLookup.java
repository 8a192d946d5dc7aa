package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class GifSpanSizeLookup extends GridLayoutManager.c_2 {
    final GifFragment2 fragment;

    GifSpanSizeLookup(GifFragment2 fragment){
        this.fragment = fragment;
    }
    /**
     * Same rule as the wallpaper grid: types of 1000 or more and headers take
     * gridLayoutManager.M(), and others take one span.
     */
    @Override
    public int a(int i) {
        return fragment.gifAdapter.getItemType(i) >= 1000 || fragment.gifAdapter.isHeader(i) ? fragment.gridLayoutManager.M() : 1;
    }
}

package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class GifSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GifFragment2 fragment;

    GifSpanSizeLookup(GifFragment2 fragment){
        this.fragment = fragment;
    }
    /**
     * Same rule as the wallpaper grid: types of 1000 or more and headers take
     * gridLayoutManager.getSpanCount(), and others take one span.
     */
    @Override
    public int getSpanSize(int i) {
        return fragment.gifAdapter.getItemViewType(i) >= 1000 || fragment.gifAdapter.isFooter(i) ? fragment.gridLayoutManager.getSpanCount() : 1;
    }
}

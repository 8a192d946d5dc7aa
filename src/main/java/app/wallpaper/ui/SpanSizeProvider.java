package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final CategoryWallFragment fragment;

    SpanSizeProvider(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Items below type 1000 that are not loading take one cell; all others take getSpanCount()
        // cells.
        return fragment.adapter.getItemViewType(position) < 1000 &&
                !fragment.adapter.isFooter(position) ? 1 :
                fragment.gridLayout.getSpanCount();
    }
}

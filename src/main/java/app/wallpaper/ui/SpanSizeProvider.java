package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class SpanSizeProvider extends GridLayoutManager.c_2 {
    final CategoryWallFragment fragment;

    SpanSizeProvider(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a(int position) {
        // Items with a code below 1000 that are not loading take one cell; all others take M()
        // cells.
        return fragment.wallAdapter.getItemCode(position) < 1000 &&
                !fragment.wallAdapter.isLoading(position) ? 1 :
                fragment.gridLayout.M();
    }
}

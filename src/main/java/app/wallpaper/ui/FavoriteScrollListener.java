/*
 * Shows WallpaperFragment2's floating button on each scroll event once the first visible grid
 * position is past 6, and hides it otherwise.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class FavoriteScrollListener extends RecyclerView.OnScrollListener {

    final WallpaperFragment2 fragment;

    FavoriteScrollListener(WallpaperFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Position 7 or later shows the button. Positions 0 to 6, or -1 when nothing is laid out,
        // hide it.
        if (fragment.gridLayout.findFirstVisibleItemPosition() > 6) {
            fragment.fab.show();
        }
        else{
            fragment.fab.hide();
    }
    }
}

/*
 * Shows WallpaperFragment3's floating button on each scroll event once the first visible grid
 * position is past 6, and hides it otherwise.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class WallpaperFabScrollListener extends RecyclerView.OnScrollListener {

    final WallpaperFragment3 fragment;

    WallpaperFabScrollListener(WallpaperFragment3 fragment3) {
        fragment = fragment3;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Position 7 or later shows the button. Positions 0 to 6, or -1 for an empty grid, hide
        // it.
        if (fragment.gridLayoutManager.findFirstVisibleItemPosition() > 6) {
            fragment.fab.show();
        }
        else{
            fragment.fab.hide();
    }
    }
}

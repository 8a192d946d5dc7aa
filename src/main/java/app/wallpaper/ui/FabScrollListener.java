/*
 * On every scroll event, shows the WallpaperFragment's floating button while the grid's first
 * visible position is beyond 6, and hides it otherwise.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class FabScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperFragment fragment;

    FabScrollListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Toggle the FAB depending on the grid position
        if (fragment.gridManager.findFirstVisibleItemPosition() > 6) {
            fragment.fab.show();
        } else {
            fragment.fab.hide();
        }
    }
}

package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs on every scroll event and calls d() when G() is above 6, b() otherwise.
 */
class FabScrollListener extends RecyclerView.n {
    final WallpaperFragment fragment;

    FabScrollListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // Toggle the FAB depending on the grid position
        if (fragment.gridManager.G() > 6) {
            fragment.fab.d();
        } else {
            fragment.fab.b();
        }
    }
}

package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class WallpaperFabScrollListener extends RecyclerView.n {

    final WallpaperFragment3 fragment;

    WallpaperFabScrollListener(WallpaperFragment3 fragment3) {
        fragment = fragment3;
    }

    /**
     * Rechecked on every scroll event: fab.d() when gridLayoutManager.G() exceeds 6, fab.b()
     * otherwise.
     */
    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        if (fragment.gridLayoutManager.G() > 6) {
            fragment.fab.d();
        }
        else{
            fragment.fab.b();
    }
    }
}

package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class FavoriteScrollListener extends RecyclerView.n {

    final WallpaperFragment2 fragment;

    FavoriteScrollListener(WallpaperFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        // Same threshold as the other grids: page.d() when gridLayout.G() exceeds 6, page.b()
        // otherwise.
        if (fragment.gridLayout.G() > 6) {
            fragment.page.d();
        }
        else{
            fragment.page.b();
    }
    }
}

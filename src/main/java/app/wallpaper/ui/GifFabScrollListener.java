package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class GifFabScrollListener extends RecyclerView.n {

    final GifFragment2 fragment;

    GifFabScrollListener(GifFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Same threshold of 6 as the wallpaper grid, checked again on every scroll event.
        super.a(recyclerView, dx, dy);

        if (fragment.gridLayoutManager.G() > 6) {
            fragment.fab.d();
        }
        else{
            fragment.fab.b();
    }
    }
}

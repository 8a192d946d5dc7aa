package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.n {
    final CategoryWallFragment fragment;

    ListScrollListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        // Toggle the FAB depending on the grid position
        if (fragment.gridLayout.G() > 6) {
            fragment.fab.d();
        } else {
            fragment.fab.b();
        }
    }
}

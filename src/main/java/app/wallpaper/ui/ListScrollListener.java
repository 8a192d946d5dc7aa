/*
 * On every scroll event, shows a CategoryWallFragment's floating button once the grid's first
 * visible position is past 6, and hides it otherwise.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final CategoryWallFragment fragment;

    ListScrollListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Toggle the FAB depending on the grid position
        if (fragment.gridLayout.findFirstVisibleItemPosition() > 6) {
            fragment.fab.show();
        } else {
            fragment.fab.hide();
        }
    }
}

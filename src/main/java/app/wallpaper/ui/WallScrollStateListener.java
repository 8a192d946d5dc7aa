/*
 * Shows or hides WallpaperFragment2's scroll-to-top button on every scroll event. It is shown once
 * the first visible position is above 6 (position 7 onward) and hidden otherwise, including -1
 * when nothing is visible.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

class WallScrollStateListener extends RecyclerView.OnScrollListener {
    final WallpaperFragment2 owner;
    WallScrollStateListener(WallpaperFragment2 wallpaperFragment2) {
        owner = wallpaperFragment2;
    }

    @Override
    public void  onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItem = owner.gridLayout.findFirstVisibleItemPosition();
        if ((firstVisibleItem) > 6) owner.fab.show();
        else owner.fab.hide();
    }
}

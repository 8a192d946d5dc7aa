package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

/**
 * Only marks the tapped colour. Nothing reloads until ReloadClickListener runs.
 * In WallpaperFragment the reload is FavoriteRefreshClickListener's.
 */
class ColorItemClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final WallpaperFragment2 fragment2;
    WallpaperFragment fragment;

    ColorItemClickListener(WallpaperFragment2 fragment2) {
        this.fragment2 = fragment2;
    }

    ColorItemClickListener(WallpaperFragment fragment) {
        this.fragment2 = null;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (fragment != null) {
            fragment.colorAdapter.selectColor(pos);
            return;
        }
        fragment2.colorAdapter.selectColor(pos);
    }
}

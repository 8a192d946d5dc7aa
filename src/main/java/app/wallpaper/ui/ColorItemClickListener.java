package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

/**
 * Only marks the tapped colour. Nothing reloads until ReloadClickListener runs.
 */
class ColorItemClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final WallpaperFragment2 fragment2;

    ColorItemClickListener(WallpaperFragment2 fragment2) {
        this.fragment2 = fragment2;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment2.colorAdapter.selectColor(pos);
    }
}

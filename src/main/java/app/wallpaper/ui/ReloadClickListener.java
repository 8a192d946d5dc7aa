/*
 * Applies the colour chosen in the colour bar as the query and reloads the wallpaper list from an
 * empty state.
 */
package app.wallpaper.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WallpaperFragment2 fragment2;

    ReloadClickListener(WallpaperFragment2 fragment2) {
        this.fragment2 = fragment2;
    }

    @Override
    public void onClick(View view) {
        fragment2.query = fragment2.colorAdapter.getSelectedColor();
        fragment2.wallpapers.clear();

        if (fragment2.adapter != null) {
            fragment2.adapter.notifyDataSetChanged();
        }

        // Section 3 loads everything in one call, so its paging flags are left as they are.
        if (fragment2.sectionType != 3) {
            fragment2.page = 1;
            fragment2.adapterReady = false;
            fragment2.endReached = false;
        }

        fragment2.loadWallpapers();
    }
}

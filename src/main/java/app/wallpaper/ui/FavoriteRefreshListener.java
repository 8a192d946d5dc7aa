package app.wallpaper.ui;

import android.view.View;

class FavoriteRefreshListener implements View.OnClickListener {

    final WallpaperFragment2 fragment;

    FavoriteRefreshListener(WallpaperFragment2 fragment2) {
        fragment = fragment2;
    }

    /**
     * query is re-read from the colour adapter before the list is cleared and reloaded, so the
     * reload uses the current value.
     */
    @Override
    public void onClick(View view) {
        //Refresh list
        fragment.query = fragment.colorAdapter.getSelectedColor();
        fragment.wallpapers.clear();
        if (fragment.adapter != null) {
            fragment.adapter.hideFooter();
        }
        fragment.loadWallpapers();
    }
}

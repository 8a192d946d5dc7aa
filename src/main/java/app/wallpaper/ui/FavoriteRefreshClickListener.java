package app.wallpaper.ui;

import android.view.View;

class FavoriteRefreshClickListener implements View.OnClickListener {

    final WallpaperFragment fragment;

    FavoriteRefreshClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //Refresh list
        fragment.query = fragment.colorAdapter.getSelectedColor();
        // query is taken from the colour adapter before clearing, so loadFavorites starts from an
        // empty list with the current value.
        fragment.wallpapers.clear();
        if (fragment.wallAdapter != null) {
            fragment.wallAdapter.hideFooter();
        }
        fragment.loadFavorites();
    }
}

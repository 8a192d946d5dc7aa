/*
 * Scrolls WallpaperFragment2's wallpaper grid smoothly back to its first item when the floating
 * button is clicked.
 */
package app.wallpaper.ui;

import android.view.View;

class FavoriteFabClickListener implements View.OnClickListener {

    final WallpaperFragment2 fragment;

    FavoriteFabClickListener(WallpaperFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.wallList.smoothScrollToPosition(0);

    }
}

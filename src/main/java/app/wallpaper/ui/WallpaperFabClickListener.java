/*
 * Scrolls WallpaperFragment3's grid smoothly back to its first item when the floating button is
 * clicked.
 */
package app.wallpaper.ui;

import android.view.View;

class WallpaperFabClickListener implements View.OnClickListener {

    final WallpaperFragment3 fragment;

    WallpaperFabClickListener(WallpaperFragment3 fragment3) {
        fragment = fragment3;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.smoothScrollToPosition(0);

    }
}

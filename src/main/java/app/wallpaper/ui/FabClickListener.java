/*
 * Smoothly scrolls a WallpaperFragment's grid back to its first item when the button is clicked.
 */
package app.wallpaper.ui;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final WallpaperFragment fragment;

    FabClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.wallList.smoothScrollToPosition(0);
    }
}

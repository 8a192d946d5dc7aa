/*
 * On click, smooth-scrolls WallpaperFragment2's wallList back to adapter position 0, the top of
 * the list.
 */
package app.wallpaper.ui;

import android.view.View;

class ScrollToTopListener2 implements View.OnClickListener{
    final WallpaperFragment2 owner;
    ScrollToTopListener2(WallpaperFragment2 walpaperFragment2){
        owner = walpaperFragment2;
    }
    @Override
    public void onClick(View v) {
        owner.wallList.smoothScrollToPosition(0);
    }
}

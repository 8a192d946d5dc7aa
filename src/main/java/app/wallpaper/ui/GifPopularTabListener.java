/*
 * Tapping the popular tab highlights tab 1, then moves GifFragment's pager to page 1.
 */
package app.wallpaper.ui;

import android.view.View;

class GifPopularTabListener implements View.OnClickListener {
    final GifFragment owner;
    GifPopularTabListener(GifFragment gifFragment) {
        owner = gifFragment;
    }
    @Override
    public void onClick(View view) {
        owner.selectTab(1);
        owner.pager.setCurrentItem(1);
    }
}

/*
 * Tapping the rated tab highlights tab 2, then moves GifFragment's pager to page 2.
 */
package app.wallpaper.ui;

import android.view.View;

class GifRatedTabListener implements View.OnClickListener {
    final GifFragment owner;
    GifRatedTabListener(GifFragment gifFragment) {
        owner = gifFragment;
    }
    @Override
    public void onClick(View view) {
        owner.selectTab(2);
        owner.pager.setCurrentItem(2);
    }
}

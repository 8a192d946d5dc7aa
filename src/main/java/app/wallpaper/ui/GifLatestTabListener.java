/*
 * Tapping the latest tab highlights tab 0, then moves GifFragment's pager to page 0.
 */
package app.wallpaper.ui;

import android.view.View;

class GifLatestTabListener implements View.OnClickListener {
    final GifFragment owner;
    GifLatestTabListener(GifFragment gifFragment) {
        owner = gifFragment;
    }
    @Override
    public void onClick(View view) {
        owner.selectTab(0);
        owner.pager.setCurrentItem(0);
    }
}

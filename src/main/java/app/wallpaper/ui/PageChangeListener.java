package app.wallpaper.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Updates the selected tab when the page changes
 */
class PageChangeListener implements ViewPager.f_2 {
    final FavouriteFragment fragment;

    PageChangeListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // The page position is passed on unchanged as the tab index.
        fragment.updateTab(position);
    }

    /**
     * Left empty; only b(int) acts on page changes.
     */
    @Override
    public void a(int state) {
    }
}

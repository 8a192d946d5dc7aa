/*
 * Works on a FavouriteFragment and its pager: the index of each newly selected page goes straight
 * to selectTab.
 */
package app.wallpaper.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Updates the selected tab when the page changes
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FavouriteFragment fragment;

    PageChangeListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state changes are ignored; only a settled selection changes the
     * tab.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

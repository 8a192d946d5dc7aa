/*
 * Keeps GifFragment's tab highlight in step with its pager. Each page selection, by swipe or by
 * setCurrentItem, calls selectTab with that index; scroll callbacks do nothing.
 */
package app.wallpaper.ui;

import androidx.viewpager.widget.ViewPager;

class GifPageChangeListener implements ViewPager.OnPageChangeListener {
    final GifFragment owner;
    GifPageChangeListener(GifFragment gifFragment) {
        owner = gifFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageSelected(int i) {
        owner.selectTab (i);
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

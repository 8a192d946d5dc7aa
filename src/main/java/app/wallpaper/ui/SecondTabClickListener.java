/*
 * On click, moves a FavouriteFragment to its second page by calling selectTab(1) on the fragment
 * and then moving the pager to page 1.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class SecondTabClickListener implements View.OnClickListener {
    final FavouriteFragment fragment;
    final ViewPager pager;

    SecondTabClickListener(FavouriteFragment fragment, ViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTab(1);
        pager.setCurrentItem(1);
    }
}

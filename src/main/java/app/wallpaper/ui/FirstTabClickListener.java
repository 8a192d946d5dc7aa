/*
 * On click, moves a FavouriteFragment to its first page by calling selectTab(0) on the fragment
 * and then moving the pager to page 0.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class FirstTabClickListener implements View.OnClickListener {
    final FavouriteFragment fragment;
    final ViewPager pager;

    FirstTabClickListener(FavouriteFragment fragment, ViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }


    @Override
    public void onClick(View view) {
        fragment.selectTab(0);
        pager.setCurrentItem(0);
    }
}

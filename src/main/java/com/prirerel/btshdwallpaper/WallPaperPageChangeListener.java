/*
 * Refreshes WallPaperDetailsActivity's detail views each time the pager selects a page, reading
 * the wallpaper at the pager's current index in AppState.wallpapers. It asks for more wallpapers
 * once the last loaded one is shown, and it ignores scroll events.
 */
package com.prirerel.btshdwallpaper;

import androidx.viewpager.widget.ViewPager;

import com.prirerel.utils.AppState;

import java.util.Arrays;

class WallPaperPageChangeListener implements ViewPager.OnPageChangeListener 
{
    final WallPaperDetailsActivity activity;


    WallPaperPageChangeListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    {

    }

    @Override
    public void onPageSelected(int position) 
    {
        int index = activity.pager.getCurrentItem();
        activity.refreshInfo();
        // getRating must return text that parses as a float, such as "4.5", or parseFloat throws.
        activity.ratingBar.setRating(Float.parseFloat(AppState.wallpapers.get(index).getRating()));
        activity.setCategory(AppState.wallpapers.get(index).getCategory());
        activity.titleView.setText(AppState.wallpapers.get(index).getTitle());
        activity.authorView.setText(AppState.wallpapers.get(index).getAuthor());
        activity.sizeView.setText(AppState.wallpapers.get(index).getSize());
        activity.updatePageInfo(index);
        activity.tags.clear();
        // Tags come from one comma-separated string, and split keeps spaces: "a, b" gives "a" and
        // " b".
        activity.tags.addAll(Arrays.asList(AppState.wallpapers.get(index).getTags().split(",")));
        activity.tagAdapter.notifyDataSetChanged();

        // Load the next page when the last wallpaper is reached
        if (activity.pageNumber != 0 && !activity.reachedEnd && index == AppState.wallpapers.size() - 1)
            activity.loadMore();
    }

    @Override
    public void onPageScrollStateChanged(int state) 
    {

    }
}

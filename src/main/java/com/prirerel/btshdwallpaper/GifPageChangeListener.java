package com.prirerel.btshdwallpaper;

import androidx.viewpager.widget.ViewPager;

import com.prirerel.utils.AppState;

import java.util.Arrays;

/**
 * Follows the details pager: the GIF on the new page has its details fetched (a view counted), and
 * its views, rating, like state and tags are shown.
 */
class GifPageChangeListener implements ViewPager.OnPageChangeListener {
    final GIFsDetailsActivity activity;

    GifPageChangeListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.fetchGifDetails(position);
        activity.setViewsText(AppState.gifList.get(position).getTotalViews());
        activity.ratingBar.setRating(Float.parseFloat(AppState.gifList.get(position).getAverageRate()));
        activity.refreshLikeState();
        activity.tags.clear();
        activity.tags.addAll(Arrays.asList(AppState.gifList.get(position).getTags().split(",")));
        activity.tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

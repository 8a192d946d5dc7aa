package com.prirerel.btshdwallpaper;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class SearchItemClickListener implements RecyclerTouchHelper.OnItemClickListener 
{
    final SearchWallActivity activity;


    SearchItemClickListener(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The filter is selected here; SearchRefreshClickListener reads it back with
        // getSelectedColor().
        activity.colorAdapter.selectColor(position);
    }
}

/*
 * Opens SearchWallActivity for a tapped tag. The tag at the tapped position in activity.tags is
 * stored as AppState.searchQuery before the activity starts.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.view.View;

import com.prirerel.utils.AppState;
import com.prirerel.utils.RecyclerTouchHelper;

class WallPaperThumbClickListener implements RecyclerTouchHelper.OnItemClickListener 
{
    final WallPaperDetailsActivity activity;


    WallPaperThumbClickListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) 
    {
        AppState.searchQuery = activity.tags.get(position);
        Intent intent = new Intent(activity, SearchWallActivity.class);
        activity.startActivity(intent);
    }
}

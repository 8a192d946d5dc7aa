package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.view.View;

import com.prirerel.utils.AppState;
import com.prirerel.utils.RecyclerTouchHelper;

/**
 * A tapped tag of the GIF details opens the GIF search for that tag.
 */
class TagClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final GIFsDetailsActivity activity;

    TagClickListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppState.searchQuery = activity.tags.get(position);
        activity.startActivity(new Intent(activity, SearchGIFActivity.class));
    }
}

/*
 * Marks the tapped colour as selected in the category screen's colour adapter. The choice takes
 * effect on the next refresh.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class WallpaperByCatSelectListener implements RecyclerTouchHelper.OnItemClickListener {
    final WallpaperByCatActivity activity;

    WallpaperByCatSelectListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        activity.colorAdapter.selectColor(pos);
    }
}

/*
 * Opens a wallpaper from the category grid in the details screen, passing along the current list
 * and paging state.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class WallpaperByCatItemOpenListener implements ItemClickCallback {
    final WallpaperByCatActivity activity;

    WallpaperByCatItemOpenListener(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, String tag) {
        // The tapped position is translated by the adapter's getRealPos against wallpaperList
        // before it is sent as "pos".
        int item_pos = activity.adapter.getRealPos(pos, activity.wallpaperList);
        Intent intent = new Intent(activity, WallPaperDetailsActivity.class);
        intent.putExtra("pos", item_pos);
        intent.putExtra("pos_type", 3);
        intent.putExtra("page", activity.page);
        intent.putExtra("wallType", activity.wallType);
        intent.putExtra("color_ids", activity.colorIds);
        intent.putExtra("cid", activity.cid);
        // The global list is cleared and refilled, so the details screen sees exactly this
        // screen's loaded wallpapers, in the same order that "pos" indexes.
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(activity.wallpaperList);
        activity.startActivity(intent);
    }
}

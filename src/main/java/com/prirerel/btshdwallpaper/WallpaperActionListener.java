/*
 * Maps an action name from an item click to a WallpaperActionTask on the activity, using the
 * pager's current wallpaper rather than the clicked position.
 */
package com.prirerel.btshdwallpaper;

import app.wallpaper.callbacks.ItemClickCallback;
import com.prirerel.utils.AppState;

class WallpaperActionListener implements ItemClickCallback{
    private final WallPaperDetailsActivity activity;

    WallpaperActionListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Unknown actions have no effect; the image URL comes from the shared wallpaper list at the
     * current pager index.
     */
    @Override public void onItemClick(int position, String action){  switch(action) {
        case "download":
            activity.new WallpaperActionTask("save").execute(AppState.wallpapers.get(activity.pager.getCurrentItem()).getImageUrl());
            break;
        case "share":
            activity.new WallpaperActionTask("share").execute(AppState.wallpapers.get(activity.pager.getCurrentItem()).getImageUrl());
            break;
        case "set":
            activity.new WallpaperActionTask("set").execute(AppState.wallpapers.get(activity.pager.getCurrentItem()).getImageUrl());
            break;
    }

    }
}

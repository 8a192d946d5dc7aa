/*
 * Sets the wallpaper on both screens by running a new SetWallpaperTask with "all". A new task is
 * made per click because an AsyncTask instance can execute only once.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetWallpaperAllClickListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    SetWallpaperAllClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SetWallpaperTask().execute("all");
    }
}

/*
 * Sets the home-screen wallpaper by running a new SetWallpaperTask with "home". A new task is made
 * per click because an AsyncTask can run only once.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetWallpaperHomeClickListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    SetWallpaperHomeClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SetWallpaperTask().execute("home");
    }
}

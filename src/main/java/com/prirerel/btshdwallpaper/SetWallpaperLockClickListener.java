/*
 * Sets the lock-screen wallpaper by running a new SetWallpaperTask with "lock". A new task is made
 * per click because an AsyncTask can run only once.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetWallpaperLockClickListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    SetWallpaperLockClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SetWallpaperTask().execute("lock");
    }
}

/*
 * Closes the set-wallpaper screen when the attached view is clicked.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetWallpaperCloseListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    SetWallpaperCloseListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Forwards a click on the apply control to the wallpaper screen's onApplyClick.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SetWallpaperApplyListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    SetWallpaperApplyListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onApplyClick();
    }
}

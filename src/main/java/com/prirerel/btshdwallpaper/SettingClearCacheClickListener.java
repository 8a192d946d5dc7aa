/*
 * Starts a new ClearCacheTask per click. It passes itself, so the task reaches the settings screen
 * through this listener's activity field.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SettingClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ClearCacheTask(this).execute();
    }
}

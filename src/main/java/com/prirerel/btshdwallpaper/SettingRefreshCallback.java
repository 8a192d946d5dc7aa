/*
 * Triggers a settings refresh on the settings screen when a refresh is signalled.
 */
package com.prirerel.btshdwallpaper;

import app.shared.interfaces.RefreshListener;

class SettingRefreshCallback implements RefreshListener {
    final SettingActivity activity;

    SettingRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshSettings();
    }
}

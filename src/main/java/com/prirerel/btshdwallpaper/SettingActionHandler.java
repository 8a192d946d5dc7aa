package com.prirerel.btshdwallpaper;

import app.shared.interfaces.RefreshListener;

/**
 * The action of the settings cache row: what the screen shows is read again (the cache measured
 * anew) through its refresh listener.
 */
class SettingActionHandler {
    final RefreshListener listener;

    SettingActionHandler(RefreshListener listener) {
        this.listener = listener;
    }

    void handleAction() {
        listener.onRefresh();
    }
}

/*
 * On click, passes control to the settings screen's actionHandler through handleAction.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class SettingActionClickListener implements View.OnClickListener {
    final SettingActivity activity;
    SettingActionClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View id) {
        activity.actionHandler.handleAction();
    }
}

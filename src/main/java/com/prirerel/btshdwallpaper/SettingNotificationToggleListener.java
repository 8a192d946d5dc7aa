/*
 * Keeps the OneSignal push subscription and the stored notification preference in step with the
 * switch. Both are set to the same checked value.
 */
package com.prirerel.btshdwallpaper;

import android.widget.CompoundButton;

class SettingNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingNotificationToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.onesignal.OneSignal.setSubscription(isChecked);
        activity.sharedPref.setIsNotification(isChecked);
    }
}

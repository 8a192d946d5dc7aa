/*
 * Writes the user's ad-personalisation choice to the Google consent SDK for this context.
 */
package com.prirerel.btshdwallpaper;

import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class SettingPersonalizedAdsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingPersonalizedAdsToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores PERSONALIZED and unchecked stores NON_PERSONALIZED, so there is no path
        // that leaves the status unknown.
        if (isChecked) {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
    }
}

package com.prirerel.btshdwallpaper;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Display events of the ad shown when leaving the about screen; none needs handling.
 */
class AboutAdDisplayListener implements AdDisplayListener {
    final AboutActivity activity;

    AboutAdDisplayListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(StartAppAd ad) {
    }

    @Override
    public void adDisplayed(StartAppAd ad) {
    }

    @Override
    public void adClicked(StartAppAd ad) {
    }

    @Override
    public void adNotDisplayed(StartAppAd ad) {
    }
}

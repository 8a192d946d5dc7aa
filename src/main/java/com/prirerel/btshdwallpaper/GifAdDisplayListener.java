package com.prirerel.btshdwallpaper;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * The ad shown when leaving the GIF details; the screen closes without waiting, so nothing is done.
 */
class GifAdDisplayListener implements AdDisplayListener {
    final GIFsDetailsActivity activity;

    GifAdDisplayListener(GIFsDetailsActivity activity) {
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

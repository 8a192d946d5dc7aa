package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.StartAppAd;

/** Stand-in for the StartApp SDK's display listener (not served here): only adNotDisplayed is ever called. */
public interface AdDisplayListener {
    void adHidden(StartAppAd ad);

    void adDisplayed(StartAppAd ad);

    void adClicked(StartAppAd ad);

    void adNotDisplayed(StartAppAd ad);
}

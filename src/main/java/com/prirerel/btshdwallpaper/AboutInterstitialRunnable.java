/*
 * When run, shows AboutActivity's interstitial ad only if it exists, has loaded and has not been
 * invalidated; otherwise it returns with no effect.
 */
package com.prirerel.btshdwallpaper;

class AboutInterstitialRunnable implements Runnable 
{
    final AboutActivity activity;


    AboutInterstitialRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() 
    {
        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded())
            return;
        if (activity.interstitialAd.isAdInvalidated())
            return;
        activity.interstitialAd.show();
    }
}

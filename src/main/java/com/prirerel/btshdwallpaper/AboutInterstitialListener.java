/*
 * Receives interstitial ad events for AboutActivity. Only onAdLoaded acts, showing the ad as soon
 * as it loads; every other event is ignored.
 */
package com.prirerel.btshdwallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AboutInterstitialListener implements InterstitialAdListener 
{
    final AboutActivity activity;


    AboutInterstitialListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) 
    {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) 
    {

    }

    @Override
    public void onError(Ad ad, AdError adError) 
    {

    }

    @Override
    public void onAdLoaded(Ad ad) 
    {
        // This shows the activity's field, not the ad passed in, so it relies on interstitialAd
        // being the ad that loaded.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) 
    {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

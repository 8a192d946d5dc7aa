/*
 * Receives native ad events for AboutActivity. When its native banner ad loads, the ad is handed
 * to inflateNativeBannerAd; the other callbacks are empty.
 */
package com.prirerel.btshdwallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class AboutNativeAdListener implements NativeAdListener 
{
    final AboutActivity activity;


    AboutNativeAdListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad)
    {

    }

    @Override
    public void onError(Ad ad, AdError adError) 
    {

    }

    @Override
    public void onAdLoaded(Ad ad) 
    {
        // A load event from any ad other than the current nativeBannerAd is ignored, so a replaced
        // or cleared ad is not inflated.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) 
            return;
        activity.inflateNativeBannerAd(activity.nativeBannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) 
    {

    }

    @Override
    public void onLoggingImpression(Ad ad) 
    {

    }
}

/*
 * When run, inflates AboutActivity's native banner ad only once it exists, has loaded and has not
 * been invalidated; in any other state it does nothing.
 */
package com.prirerel.btshdwallpaper;

class AboutNativeAdRunnable implements Runnable 
{
    final AboutActivity activity;


    AboutNativeAdRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() 
    {
        if (activity.nativeBannerAd == null || !activity.nativeBannerAd.isAdLoaded()) 
            return;
        if (activity.nativeBannerAd.isAdInvalidated()) 
            return;
        activity.inflateNativeBannerAd(activity.nativeBannerAd);
    }
}

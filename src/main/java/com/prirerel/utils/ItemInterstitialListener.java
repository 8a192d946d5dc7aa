/*
 * Created by ApiClient2.showInterAd for each interstitial gate. It holds the ad and the tapped
 * item's position and tag. It shows the ad once it has loaded, and on dismissal or a load error it
 * destroys the ad and passes the item to the callback.
 */
package com.prirerel.utils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.wallpaper.callbacks.ItemClickCallback;

/**
 * The interstitial before a tapped item: shown once loaded; the item opens once it is closed or
 * fails.
 */
class ItemInterstitialListener implements InterstitialAdListener {
    final InterstitialAd interstitialAd;
    final ItemClickCallback callback;
    final int position;
    final String tag;

    ItemInterstitialListener(InterstitialAd interstitialAd, ItemClickCallback callback, int position, String tag) {
        this.interstitialAd = interstitialAd;
        this.callback = callback;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // showInterAd makes a new ad for each gate, so this ad is released as soon as it has been
        // closed.
        interstitialAd.destroy();
        callback.onItemClick(position, tag);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed ad still opens the item, so a missing ad never swallows the tap.
        interstitialAd.destroy();
        callback.onItemClick(position, tag);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

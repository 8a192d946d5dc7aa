package com.facebook.ads;

/** Stand-in for the Audience Network SDK's interstitial listener (not served here): nothing is ever displayed. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

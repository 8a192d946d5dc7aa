package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad listener (not served here): only onError is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

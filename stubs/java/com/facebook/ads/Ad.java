package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad type (not served here): what every ad can do. */
public interface Ad {
    void loadAd();

    void destroy();

    boolean isAdInvalidated();
}

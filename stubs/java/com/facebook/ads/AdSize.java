package com.facebook.ads;

/** Stand-in for the Audience Network SDK's banner size (not served here): only the 50dp banner. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

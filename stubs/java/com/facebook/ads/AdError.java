package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad error (not served here): only "no fill" is ever reported. */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}

package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK's entry point (not served here): only remembers that it was initialised. */
public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}

package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK's entry point (not served here): there is nothing to set up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}

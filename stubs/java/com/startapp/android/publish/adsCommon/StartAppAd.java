package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** Stand-in for the StartApp SDK's interstitial ad (not served here): there is never an ad to show. */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /** There is no splash screen to disable. */
    public static void disableSplash() {
    }

    /** Tells the listener (if any) on the main thread that no ad was displayed, and returns false. */
    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(this));
        }
        return false;
    }
}

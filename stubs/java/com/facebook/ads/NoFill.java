package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Helper for the Audience Network stand-ins (not served here): reports "no fill" on the main thread. */
final class NoFill {
    private NoFill() {
    }

    static void report(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}

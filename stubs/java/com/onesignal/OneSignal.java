package com.onesignal;

/** Stand-in for the OneSignal push SDK (not served here): remembers the subscription switch for this process. */
public final class OneSignal {
    private static volatile boolean subscribed = true;

    private OneSignal() {
    }

    public static void setSubscription(boolean enabled) {
        subscribed = enabled;
    }

    /** True until switched off. */
    public static boolean isSubscribed() {
        return subscribed;
    }
}

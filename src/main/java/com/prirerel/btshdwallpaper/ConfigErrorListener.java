package com.prirerel.btshdwallpaper;

/**
 * Errors are dropped: nothing is logged and the activity is never told.
 */
class ConfigErrorListener implements d.a.a.r.a_2 {
    final SplashActivity activity;

    ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.w error) {
    }
}

/*
 * Opens the splash activity's notification target, reaching the activity through the navigator
 * that posted it.
 */
package com.prirerel.btshdwallpaper;

class SplashRetryRunnable implements Runnable {

    final SplashNavigationRunnable navigator;

    SplashRetryRunnable(SplashNavigationRunnable navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.activity.openNotificationTarget();
    }
}

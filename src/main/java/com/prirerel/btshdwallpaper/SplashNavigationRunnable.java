/*
 * Picks the splash screen's next step: fetch app details on first run; otherwise log in when auto
 * login is on and online, else open the notification target.
 */
package com.prirerel.btshdwallpaper;

import android.os.Handler;

class SplashNavigationRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.sessionManager.isFirstRun()) {
            activity.fetchAppDetails();
        } else if (!activity.sessionManager.isAutoLogin()) {
            // Without auto login, the target opens after 2 seconds; new Handler() binds to this
            // thread's looper, so run needs one.
            new Handler().postDelayed(new SplashRetryRunnable(this), 2000);
        } else {
            if (activity.apiHelper.isNetworkAvailable()) {
                activity.performLogin();
            } else {
                activity.openNotificationTarget();
            }
        }
    }
}

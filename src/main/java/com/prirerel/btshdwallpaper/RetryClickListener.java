package com.prirerel.btshdwallpaper;

import android.content.DialogInterface;

/**
 * The splash error dialog's retry button: asks for the app details again.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    RetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fetchAppDetails();
    }
}

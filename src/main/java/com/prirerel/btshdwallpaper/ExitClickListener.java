package com.prirerel.btshdwallpaper;

import android.content.DialogInterface;

/**
 * The splash error dialog's exit button: closes the app.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

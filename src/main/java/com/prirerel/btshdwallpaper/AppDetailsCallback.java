package com.prirerel.btshdwallpaper;

import app.base.listeners.ActionRequestCallback;

/**
 * First-run app details for the splash: a good reply ends the first run and opens the next screen;
 * any other reply shows the server-error dialog.
 */
class AppDetailsCallback implements ActionRequestCallback {
    final SplashActivity activity;

    AppDetailsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result, String status, String message) {
        if (result.equals("1") && status.equals("1")) {
            activity.sessionManager.setFirstRun(false);
            activity.openNextScreen();
        } else {
            activity.showErrorDialog(activity.getString(R.string.server_error), activity.getString(R.string.server_no_conn));
        }
    }
}

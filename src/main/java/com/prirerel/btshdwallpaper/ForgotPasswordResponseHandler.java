/*
 * Shows the outcome of a forgot-password request on ForgotPasswordActivity. A progress dialog is
 * shown while the request runs.
 */
package com.prirerel.btshdwallpaper;

import android.widget.Toast;

import app.wallpaper.callbacks.ProfileResultListener;

class ForgotPasswordResponseHandler implements ProfileResultListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordResponseHandler(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String errCode, String errMsg) {
        activity.progressDialog.dismiss();
        // A result of "1" means the server answered, and its message is shown whatever errCode
        // holds. Any other result shows the connection-error text.
        if (result.equals("1")) {
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }
}

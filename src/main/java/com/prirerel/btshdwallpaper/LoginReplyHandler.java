/*
 * Turns the login reply into the login screen's next step.
 */
package com.prirerel.btshdwallpaper;

import android.widget.Toast;

import app.wallpaper.callbacks.UserInfoCallback;

/**
 * Handles the login screen's reply: success logs in, a refusal toasts the server's message.
 */
class LoginReplyHandler implements UserInfoCallback {
    final LoginActivity activity;

    LoginReplyHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Shown when the request starts and dismissed on every reply before the branches.
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String result, String success, String message, String userId, String userName) {
        activity.progressDialog.dismiss();
        // A result other than "1" gets the connection message. Otherwise success "1" logs in, and
        // any other value shows the server's message.
        if (!result.equals("1"))
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        else if (success.equals("1"))
            activity.onLoggedIn(userId, userName);
        else
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the splash screen's login check. When both result and output are "1", it builds
 * AppState.itemUser from the returned name and the session's saved email and user id, and marks
 * the user logged in. Every outcome ends in openNotificationTarget.
 */
package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.UserInfoCallback;
import com.prirerel.items.ItemUser;

class LoginResponseHandler implements UserInfoCallback {
    final SplashActivity activity;

    LoginResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result, String output, String message, String userID, String name) {
        if (result.equals("1")) {
            if (output.equals("1")) {
                AppState.itemUser = new ItemUser(name, activity.sessionManager.getEmail(), activity.sessionManager.getUserId(), "");
                AppState.isLogged = true;
                // Login state is stored first, so code run by openNotificationTarget already sees
                // the logged-in user.
                activity.openNotificationTarget();
            } else {
                activity.openNotificationTarget();
            }
        } else {
            activity.openNotificationTarget();
        }
    }
}

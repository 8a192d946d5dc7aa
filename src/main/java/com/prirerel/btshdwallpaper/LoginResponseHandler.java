package com.prirerel.btshdwallpaper;

import com.prirerel.interfaces.LoginListener;
import com.prirerel.items.ItemUser;

class LoginResponseHandler implements LoginListener {
    final SplashActivity activity;

    LoginResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    /**
     * Every outcome ends in openNotificationTarget. Only a result and output of "1" first sets the
     * user and logged-in flag. The user id is taken from the session manager, not from userID.
     */
    @Override
    public void onEnd(String result, String output, String userID, String name, String email) {
        if (result.equals("1")) {
            if (output.equals("1")) {
                com.prirerel.utils.Constant.itemUser = new ItemUser(name, email, activity.sessionManager.getUserId(), "");
                com.prirerel.utils.Constant.isLogged = true;
                activity.openNotificationTarget();
            } else {
                activity.openNotificationTarget();
            }
        } else {
            activity.openNotificationTarget();
        }
    }
}

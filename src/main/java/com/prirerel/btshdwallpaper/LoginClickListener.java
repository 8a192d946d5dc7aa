/*
 * Hands each click on its view to the login screen's attemptLogin.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}

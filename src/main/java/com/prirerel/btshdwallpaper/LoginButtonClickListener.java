/*
 * Click listener that hands every click to its LoginActivity by calling attemptLogin.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}

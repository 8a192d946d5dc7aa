/*
 * A click listener held by the login screen: each tap starts RegisterActivity from that activity,
 * passing no extras.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.view.View;

/**
 * Opens the registration screen from the login screen.
 */
class OpenRegisterClickListener implements View.OnClickListener {
    /**
     * The login screen, used as the Context that starts the new activity.
     */
    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}

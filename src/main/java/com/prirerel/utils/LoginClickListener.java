/*
 * Dialog button listener that starts LoginActivity from the given context, with the extra "from"
 * set to "app"; the dialog and button arguments are ignored.
 */
package com.prirerel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prirerel.btshdwallpaper.LoginActivity;

/**
 * The login prompt's login button: opens the login screen.
 */
class LoginClickListener implements DialogInterface.OnClickListener {
    final Context context;

    LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("from", "app"));
    }
}

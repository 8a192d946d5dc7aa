/*
 * Click listener that opens ForgotPasswordActivity, using the LoginActivity it was built with as
 * both the Intent's context and the activity that starts it.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener2 implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }
}

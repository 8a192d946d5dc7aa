/*
 * Closes the registration activity on click, with no check or confirmation first.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class RegisterCancelClickListener implements View.OnClickListener {

    private final RegisterActivity activity;
    RegisterCancelClickListener(RegisterActivity registerActivity) {
    this.activity=registerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

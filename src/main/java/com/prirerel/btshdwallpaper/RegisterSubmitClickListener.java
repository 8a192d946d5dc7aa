/*
 * Sends the registration on click only when the activity's validity check returns true; an invalid
 * form stops here.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

    private final RegisterActivity activity;
    RegisterSubmitClickListener(RegisterActivity registerActivity) {
    this.activity=registerActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isValid())
            activity.submitRegistration();
    }
}

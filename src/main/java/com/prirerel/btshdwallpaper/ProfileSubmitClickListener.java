/*
 * Submits the edited profile on click, but only after the activity's form check passes; a failed
 * check stops here.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class ProfileSubmitClickListener implements View.OnClickListener {
    private final ProfileEditActivity activity;
    ProfileSubmitClickListener(ProfileEditActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.validateForm())
        activity.submitProfile();
    }
}

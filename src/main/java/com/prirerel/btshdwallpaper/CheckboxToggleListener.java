/*
 * Flips the login screen's checkBox on each click, whichever view this listener is attached to.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

class CheckboxToggleListener implements View.OnClickListener {
    final LoginActivity activity;
    CheckboxToggleListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View id) {
        activity.checkBox.setChecked(!activity.checkBox.isChecked());
    }
}

/*
 * On click, starts AboutActivity from the settings screen, using that activity as the context for
 * the intent.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.view.View;

class OpenAboutClickListener implements View.OnClickListener {
    final SettingActivity activity;
    OpenAboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}

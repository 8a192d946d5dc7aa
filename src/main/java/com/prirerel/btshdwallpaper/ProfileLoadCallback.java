/*
 * Shows the shared progress dialog when the request starts and hides it when a reply arrives. The
 * form is filled only when both result and status are "1"; any other pair shows the no-connection
 * toast.
 */
package com.prirerel.btshdwallpaper;

import android.widget.Toast;

import app.wallpaper.callbacks.ProfileResultListener;

/**
 * Fills the profile form once the user's details have loaded.
 */
class ProfileLoadCallback implements ProfileResultListener {
    final ProfileEditActivity activity;

    ProfileLoadCallback(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String result, String status, String message) {
        activity.progressDialog.dismiss();
        if (result.equals("1") && status.equals("1"))
            activity.showProfile();
        else
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
    }
}

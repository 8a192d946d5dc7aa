/*
 * Shows the progress dialog while a profile save runs, then turns the three-string result into UI:
 * finishing the screen on success, flagging the email field on a duplicate email, or showing a
 * connection toast.
 */
package com.prirerel.btshdwallpaper;

import android.widget.Toast;
import app.wallpaper.callbacks.ProfileResultListener;
import com.prirerel.utils.AppState;

class ProfileUpdateCallback implements ProfileResultListener {
    private final ProfileEditActivity activity;
    ProfileUpdateCallback(ProfileEditActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String success, String msg, String strMsg) {
        activity.progressDialog.dismiss();

        // Both flags must be "1" for a save; any success value other than "1" is reported as a
        // server connection problem.
        if(success.equals("1")){
            if(msg.equals("1")){
                activity.onProfileSaved();
                // Records in shared state that the profile changed before the screen closes.
                AppState.profileUpdated=true;
                activity. finish();
                Toast.makeText(activity,strMsg,Toast.LENGTH_SHORT).show();
            } else {
                // Only this server message is surfaced, as an error on the email field with focus
                // moved there.
                if(strMsg.contains("Email address already used")){
                    activity.emailField.setError(strMsg);
                    activity.emailField.requestFocus();
                }
            }

        }else {
            Toast.makeText(activity,activity.getString(R.string.server_no_conn),Toast.LENGTH_SHORT).show();
        }
    }
}

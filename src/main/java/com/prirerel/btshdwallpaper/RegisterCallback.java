/*
 * Handles the result of a registration request for RegisterActivity, with a progress dialog shown
 * while it runs. responseCode "1" shows the message and moves to LoginActivity, and "-1" shows an
 * unauthorized-access dialog. Any other code shows the message on the email field or as a toast.
 */
package com.prirerel.btshdwallpaper;

import android.content.Intent;
import android.widget.Toast;

import app.wallpaper.callbacks.ProfileResultListener;

class RegisterCallback implements ProfileResultListener 
{
    final RegisterActivity activity;


    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String status, String responseCode, String message) 
    {
        activity.progressDialog.dismiss();
        if (status.equals("1")) 
        {
            switch (responseCode)
            {
                case "1":
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing LoginActivity in the task.
                    // finish then closes this screen, so back does not return to the registration
                    // form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    activity.startActivity(intent);
                    activity.finish();
                    break;

                case "-1":
                    activity.dialogHelper.showErrorDialog(activity.getString(R.string.error_unauth_access), message);
                    break;

                default:
                    // Messages containing "already" or "Invalid email format" are treated as email
                    // problems: they are shown as an error on the email field, and focus moves
                    // there.
                    if (message.contains("already") || message.contains("Invalid email format"))
                    {
                        activity.emailField.setError(message);
                        activity.emailField.requestFocus();
                    }
                    else
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        else 
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
    }
}

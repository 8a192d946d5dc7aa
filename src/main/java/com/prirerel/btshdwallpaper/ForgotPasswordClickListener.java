/*
 * Checks the preconditions for a password reset when its view is clicked. The network is checked
 * first, then a non-blank email; requestPasswordReset is called only when both hold, and otherwise
 * a short toast is shown.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;
import android.widget.Toast;

class ForgotPasswordClickListener implements View.OnClickListener 
{
    final ForgotPasswordActivity activity;


    ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        if (activity.connectionHelper.isNetworkAvailable()) 
        {
            // Input made only of spaces counts as empty, because it is trimmed first.
            if (!activity.emailField.getText().toString().trim().isEmpty())
                activity.requestPasswordReset();
            else
                Toast.makeText(activity, activity.getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(activity, activity.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
    }
}

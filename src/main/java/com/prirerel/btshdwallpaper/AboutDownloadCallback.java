/*
 * Drives AboutActivity's progress dialog around a request. When a result arrives it closes the
 * dialog, then either fills and saves the about data or shows an unauthorized-access dialog.
 */
package com.prirerel.btshdwallpaper;

import app.base.listeners.ActionRequestCallback;

class AboutDownloadCallback implements ActionRequestCallback 
{
    final AboutActivity activity;


    AboutDownloadCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() 
    {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String status, String responseCode, String message) 
    {
        // The dialog is dismissed only if it is still showing. A status other than "1" does
        // nothing past this point.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (status.equals("1")) 
        {
            if (!responseCode.equals("-1")) 
            {
                // The about info is populated before dbHelper.saveAboutData().
                activity.populateAboutInfo();
                activity.dbHelper.saveAboutData();
            }
            else
                activity.apiClient.showErrorDialog(activity.getString(R.string.error_unauth_access), message);
        }
    }
}

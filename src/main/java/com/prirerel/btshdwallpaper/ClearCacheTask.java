/*
 * Clears the app's internal and external cache directories on a background thread while the
 * settings screen shows a progress dialog. It reaches that screen through the listener that
 * started it.
 */
package com.prirerel.btshdwallpaper;

import android.os.AsyncTask;
import android.widget.Toast;

class ClearCacheTask extends AsyncTask<String, String, String> {
    final SettingClearCacheClickListener listener;

    ClearCacheTask(SettingClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
        // cleanup.
        listener.activity.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... aurl) {
        try {
        // An IOException from either call is printed, and the task still finishes normally.
        org.apache.commons.io.FileUtils.cleanDirectory(listener.activity.getCacheDir());
        org.apache.commons.io.FileUtils.cleanDirectory(listener.activity.getExternalCacheDir());
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String unused) {
        listener.activity.progressDialog.dismiss();
        Toast.makeText(listener.activity, listener.activity.getString(R.string.cache_cleared), Toast.LENGTH_SHORT).show();
        // The label is set to a fixed value rather than re-measured.
        listener.activity.cacheSizeText.setText("0 MB");
        super.onPostExecute(unused);
    }
}

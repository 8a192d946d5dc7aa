/*
 * Shows the result of a GIF report request, keeping the loading dialog up while it runs.
 */
package com.prirerel.btshdwallpaper;

import android.widget.Toast;

import app.wallpaper.callbacks.ProfileResultListener;

class GifReportResponseHandler implements ProfileResultListener {
    final GIFsDetailsActivity activity;

    GifReportResponseHandler(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onResult(String result, String errCode, String errMsg) {
        activity.loadingDialog.dismiss();
        if (result.equals("1")) {
            // Only errCode "1" closes the report sheet and shows the server message. A "1" result
            // with any other code just drops the loading dialog.
            if (errCode.equals("1")) {
                activity.bottomSheetDialog.dismiss();
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
    }
}

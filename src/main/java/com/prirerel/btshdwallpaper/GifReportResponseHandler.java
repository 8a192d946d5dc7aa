package com.prirerel.btshdwallpaper;

import android.widget.Toast;

import app.shared.interfaces.ProfileResultListener;

class GifReportResponseHandler implements ProfileResultListener {
    final GIFsDetailsActivity activity;

    GifReportResponseHandler(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String result, String errCode, String errMsg) {
        activity.progressDialog.dismiss();
        if (result.equals("1")) {
            // The report dialog closes only when result and errCode are both "1". Other codes
            // under result "1" show nothing.
            if (errCode.equals("1")) {
                activity.reportDialog.dismiss();
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
    }
}

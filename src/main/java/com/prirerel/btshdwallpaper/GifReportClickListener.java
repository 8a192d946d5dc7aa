/*
 * Checks a GIF report's text and login state before sending the report.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prirerel.utils.AppState;

class GifReportClickListener implements View.OnClickListener {
    final GIFsDetailsActivity activity;
    final EditText textInput;

    GifReportClickListener(GIFsDetailsActivity activity, EditText textInput) {
        this.activity = activity;
        this.textInput = textInput;
    }

    @Override
    public void onClick(View v) {
        // Text that is empty after trimming is rejected with a prompt.
        if (textInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.enter_report), Toast.LENGTH_SHORT).show();
        } else {
            if (AppState.isLogged) {
                // The untrimmed text is sent. Users who are not logged in are asked to log in
                // instead, and nothing is sent.
                activity.reportGif(textInput.getText().toString());
            } else {
                activity.uiHelper.promptLogin();
            }
        }
    }
}

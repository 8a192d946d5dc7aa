/*
 * Sends the trimmed email to the server as a "forgot_pass" request when the submit button is
 * tapped. The reply is handled by ForgotPasswordResponseHandler, which is given this activity.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.network.tasks.StatusTask;
import com.prirerel.utils.ApiClient2;

/**
 * Asks the server to send the password of the entered email; the server's message is shown.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    ApiClient2 connectionHelper;
    EditText emailField;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        connectionHelper = new ApiClient2(this);
        // Uses the same non-cancelable loading dialog as the login screen.
        progressDialog = LoginActivity.progress(this);
        emailField = findViewById(R.id.et_forgot_email);
        findViewById(R.id.button_forgot_submit).setOnClickListener(new ForgotPasswordClickListener(this));
    }

    void requestPasswordReset() {
        // The email goes in the same argument slot that the login request uses for it, and is
        // trimmed first.
        new StatusTask(new ForgotPasswordResponseHandler(this), connectionHelper.getApiRequest("forgot_pass", 0, "", "", "", "", "", "",
                "", emailField.getText().toString().trim(), "", "", "", "")).execute();
    }
}

/*
 * Checks the email and password fields and sends a "user_login" request when the network is up. A
 * LoginReplyHandler receives the reply and, on success, calls back into onLoggedIn. onLoggedIn
 * stores the session in PrefsStore and sets the global user in AppState. It then either returns to
 * the caller or opens the main screen, depending on the "from" extra.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.tasks.UserInfoTask;
import com.prirerel.items.ItemUser;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;

/**
 * Logs the user in. Opened with extra "from" = "app" it just finishes on success; otherwise it
 * opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {
    CheckBox checkBox;
    EditText emailField, passwordField;
    ProgressDialog progressDialog;
    ApiClient2 apiClient;
    /**
     * Receives the login details, together with whether "remember me" was ticked.
     */
    PrefsStore sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        apiClient = new ApiClient2(this);
        sharedPref = new PrefsStore(this);
        // Built once here and shown or dismissed by the reply handler.
        progressDialog = progress(this);
        emailField = findViewById(R.id.et_login_email);
        passwordField = findViewById(R.id.et_login_password);
        checkBox = findViewById(R.id.cb_remember);
        // The label next to the checkbox toggles the checkbox too.
        findViewById(R.id.tv_remember).setOnClickListener(new CheckboxToggleListener(this));
        findViewById(R.id.button_login).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.tv_forgot_password).setOnClickListener(new ForgotPasswordClickListener2(this));
        findViewById(R.id.tv_register).setOnClickListener(new OpenRegisterClickListener(this));
    }

    /** Checks the email and password, then sends them to the server. */
    void attemptLogin() {
        String email = emailField.getText().toString().trim();
        // The checks are joined with &&, so they stop at the first failure and only one error is
        // shown. An empty email gives "enter email", and the format check is skipped.
        if (check(emailField, !email.isEmpty(), getString(R.string.enter_email))
                && check(emailField, Patterns.EMAIL_ADDRESS.matcher(email).matches(), getString(R.string.invalid_email))
                && check(passwordField, passwordField.getText().length() > 0, getString(R.string.enter_password))) {
            // With no network, no request is made and the user gets a toast.
            if (apiClient.isNetworkAvailable())
                new UserInfoTask(new LoginReplyHandler(this), apiClient.getApiRequest("user_login", 0, "", "", "", "", "", "",
                        "", email, passwordField.getText().toString(), "", "", "")).execute();
            else
                Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /** Stores the session, marks the user logged in and leaves the login screen. */
    void onLoggedIn(String userId, String name) {
        String email = emailField.getText().toString().trim();
        // The password stored is the untrimmed text, the same text that was sent.
        sharedPref.setLogin(userId, email, passwordField.getText().toString(), checkBox.isChecked());
        AppState.itemUser = new ItemUser(name, email, userId, "");
        AppState.isLogged = true;
        // Calling equals on the literal copes with a missing extra: null does not equal "app", so
        // the main screen opens.
        if (!"app".equals(getIntent().getStringExtra("from")))
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Shows the error on the field and focuses it when the check fails. */
    static boolean check(EditText field, boolean valid, String error) {
        if (!valid) {
            field.setError(error);
            field.requestFocus();
        }
        // Returns the same flag it was given, so calls can be chained with &&.
        return valid;
    }

    /** The account screens' non-cancelable loading dialog. */
    static ProgressDialog progress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        // The dialog is returned without being shown.
        return dialog;
    }
}

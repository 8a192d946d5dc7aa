/*
 * Registers a user through a form whose register and cancel buttons get listeners holding this
 * activity. isValid checks the fields in a fixed order. When online, submitRegistration sends a
 * user_register request, and its reply goes to RegisterCallback. The progress dialog is kept as a
 * field where the callbacks given this activity can reach it.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.tasks.StatusTask;
import com.prirerel.utils.ApiClient2;

/**
 * Registers a new user: name, email, password (6 characters or more) and phone are all required.
 */
public class RegisterActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    EditText nameField, emailField, passwordField, phoneField;
    /**
     * Checks the network and builds the user_register request.
     */
    ApiClient2 dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        dialogHelper = new ApiClient2(this);
        progressDialog = LoginActivity.progress(this);
        nameField = findViewById(R.id.et_register_name);
        emailField = findViewById(R.id.et_register_email);
        passwordField = findViewById(R.id.et_register_password);
        phoneField = findViewById(R.id.et_register_phone);
        findViewById(R.id.button_register).setOnClickListener(new RegisterSubmitClickListener(this));
        findViewById(R.id.button_register_cancel).setOnClickListener(new RegisterCancelClickListener(this));
    }

    /** Empty fields, a malformed email and a password under 6 characters are refused on the field. */
    boolean isValid() {
        // Only the email is trimmed into a variable. The name and phone are trimmed inline and the
        // password not at all, so a password of six spaces passes.
        String email = emailField.getText().toString().trim();
        // Evaluation stops at the first false check, so one field error shows at a time. For
        // example, a five-character password with an empty phone reports only password_short.
        return LoginActivity.check(nameField, nameField.getText().toString().trim().length() > 0, getString(R.string.enter_name))
                && LoginActivity.check(emailField, !email.isEmpty(), getString(R.string.enter_email))
                && LoginActivity.check(emailField, Patterns.EMAIL_ADDRESS.matcher(email).matches(), getString(R.string.invalid_email))
                && LoginActivity.check(passwordField, passwordField.getText().length() >= 6, getString(R.string.password_short))
                && LoginActivity.check(phoneField, phoneField.getText().toString().trim().length() > 0, getString(R.string.enter_phone));
    }

    void submitRegistration() {
        // No user id exists yet, so that slot is sent empty. The name, email and phone go trimmed
        // and the password as typed. isValid is not called here, so the caller must check first.
        if (dialogHelper.isNetworkAvailable())
            new StatusTask(new RegisterCallback(this), dialogHelper.getApiRequest("user_register", 0, "", "", "", "", "", "",
                    nameField.getText().toString().trim(), emailField.getText().toString().trim(),
                    passwordField.getText().toString(), phoneField.getText().toString().trim(), "", "")).execute();
        else
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
    }
}

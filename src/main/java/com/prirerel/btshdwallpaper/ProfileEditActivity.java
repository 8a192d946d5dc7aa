/*
 * Edits the signed-in user's profile. onCreate builds the form and, when online, requests the
 * profile by the stored user id; ProfileLoadCallback then calls showProfile, which fills the
 * fields from AppState.user. validateForm and submitProfile serve the save step, which sends an
 * edit_profile request with the form's values. onProfileSaved copies the saved values into
 * AppState.itemUser and rewrites the stored login. The progress dialog is a field so that the
 * callbacks given this activity can show and hide it.
 */
package com.prirerel.btshdwallpaper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.tasks.StatusTask;
import app.network.tasks.UserDetailsTask;
import com.prirerel.items.ItemUser;
import com.prirerel.utils.ApiClient2;
import com.prirerel.utils.AppState;
import com.prirerel.utils.PrefsStore;

/**
 * Loads the logged-in user's profile into a form and saves the edits; an empty password keeps the
 * old one.
 */
public class ProfileEditActivity extends AppCompatActivity {
    /**
     * One dialog, made by LoginActivity.progress; ProfileLoadCallback shows and dismisses it
     * around the load.
     */
    ProgressDialog progressDialog;
    EditText nameField, emailField, passwordField, phoneField;
    ApiClient2 apiClient;
    PrefsStore sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Does the network check and builds the request for both the load and the save.
        apiClient = new ApiClient2(this);
        sharedPref = new PrefsStore(this);
        progressDialog = LoginActivity.progress(this);
        nameField = findViewById(R.id.et_profile_name);
        emailField = findViewById(R.id.et_profile_email);
        passwordField = findViewById(R.id.et_profile_password);
        phoneField = findViewById(R.id.et_profile_phone);
        // The listener receives this activity, so it reaches the form's fields and methods through
        // it.
        findViewById(R.id.button_profile_save).setOnClickListener(new ProfileSubmitClickListener(this));
        // getApiRequest takes a fixed list of positional arguments; for the load, only the method
        // name, 0 and the stored user id are filled and the rest are empty. Offline, no request is
        // made and the fields stay empty.
        if (apiClient.isNetworkAvailable())
            new UserDetailsTask(new ProfileLoadCallback(this), apiClient.getApiRequest("user_profile", 0, "", "", "", "", "", "",
                    "", "", "", "", sharedPref.getUserId(), "")).execute();
        else
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
    }

    /** Fills the form from the loaded AppState.user. */
    void showProfile() {
        nameField.setText(AppState.user.getName());
        emailField.setText(AppState.user.getEmail());
        phoneField.setText(AppState.user.getPhone());
    }

    /** The register rules, except that the password may stay empty. */
    boolean validateForm() {
        // The email is trimmed once, so the empty check and the pattern see the same text. The
        // password is never trimmed, so spaces count toward its length.
        String email = emailField.getText().toString().trim();
        int passwordLength = passwordField.getText().length();
        // The checks run left to right and && stops at the first false one, so only one field is
        // flagged at a time. For example, an empty name with a bad email reports only enter_name.
        // A password of 1 to 5 characters fails, while 0 characters passes.
        return LoginActivity.check(nameField, nameField.getText().toString().trim().length() > 0, getString(R.string.enter_name))
                && LoginActivity.check(emailField, !email.isEmpty(), getString(R.string.enter_email))
                && LoginActivity.check(emailField, Patterns.EMAIL_ADDRESS.matcher(email).matches(), getString(R.string.invalid_email))
                && LoginActivity.check(passwordField, passwordLength == 0 || passwordLength >= 6, getString(R.string.password_short))
                && LoginActivity.check(phoneField, phoneField.getText().toString().trim().length() > 0, getString(R.string.enter_phone));
    }

    /**
     * Does not validate on its own, so validateForm must pass before this is called.
     */
    void submitProfile() {
        // Sends the trimmed name, email and phone and the password as typed; an empty password
        // field goes as an empty string.
        if (apiClient.isNetworkAvailable())
            new StatusTask(new ProfileUpdateCallback(this), apiClient.getApiRequest("edit_profile", 0, "", "", "", "", "", "",
                    nameField.getText().toString().trim(), emailField.getText().toString().trim(), passwordField.getText().toString(),
                    phoneField.getText().toString().trim(), sharedPref.getUserId(), "")).execute();
        else
            Toast.makeText(this, getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
    }

    /** Keeps the session user and the stored login in step with the saved profile. */
    void onProfileSaved() {
        // Taken from the form rather than from the server's reply, so the session holds exactly
        // what was sent.
        String userId = sharedPref.getUserId(), email = emailField.getText().toString().trim();
        // An empty field keeps the stored password for the saved login. Any text replaces it.
        String password = passwordField.getText().length() > 0 ? passwordField.getText().toString() : sharedPref.getPassword();
        AppState.itemUser = new ItemUser(nameField.getText().toString().trim(), email, userId, phoneField.getText().toString().trim());
        // The user id and the auto-login flag are read back and written unchanged, so only the
        // email and password can differ.
        sharedPref.setLogin(userId, email, password, sharedPref.isAutoLogin());
    }
}

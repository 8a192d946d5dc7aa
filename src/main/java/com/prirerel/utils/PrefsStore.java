package com.prirerel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** True until the app details have been loaded once. */
    public boolean isFirstRun() { return prefs.getBoolean("first_run", true); }
    public void setFirstRun(boolean firstRun) { prefs.edit().putBoolean("first_run", firstRun).apply(); }

    /** True until the login screen has been offered once. */
    public boolean isFirstLaunch() { return prefs.getBoolean("first_launch", true); }
    public void setFirstLaunch(boolean firstLaunch) { prefs.edit().putBoolean("first_launch", firstLaunch).apply(); }

    public boolean isAutoLogin() { return prefs.getBoolean("auto_login", false); }

    public String getEmail() { return prefs.getString("email", ""); }
    public String getPassword() { return prefs.getString("password", ""); }
    public String getUserId() { return prefs.getString("user_id", ""); }

    /** Stores the session; with remember set, the next start logs in with it. */
    public void setLogin(String userId, String email, String password, boolean remember) {
        prefs.edit().putString("user_id", userId).putString("email", email).putString("password", password)
                .putBoolean("auto_login", remember).apply();
    }

    /** "Portrait", "Landscape" or "Square". */
    public String getOrientation() { return prefs.getString("orientation", "Portrait"); }
    public void setOrientation(String orientation) { prefs.edit().putString("orientation", orientation).apply(); }

    public boolean isNotification() { return prefs.getBoolean("notification", true); }
    public void setIsNotification(boolean on) { prefs.edit().putBoolean("notification", on).apply(); }
}

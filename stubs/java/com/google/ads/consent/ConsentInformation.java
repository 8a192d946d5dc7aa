package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Google's ads consent SDK (not served here): remembers the consent status in SharedPreferences. */
public class ConsentInformation {
    private static final String PREFS = "consent_stand_in";
    private static final String KEY = "consent_status";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object each call, unlike the SDK's single shared instance; all objects share one
        // preferences file.
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(KEY, (status != null ? status : ConsentStatus.UNKNOWN).name()).apply();
    }

    /** UNKNOWN until a status has been set. */
    public ConsentStatus getConsentStatus() {
        try {
            return ConsentStatus.valueOf(prefs.getString(KEY, ConsentStatus.UNKNOWN.name()));
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }
}

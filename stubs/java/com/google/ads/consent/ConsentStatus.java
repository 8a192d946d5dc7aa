package com.google.ads.consent;

/** Stand-in for Google's ads consent SDK status (not served here). */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}

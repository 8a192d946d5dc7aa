package com.prirerel.utils;

/**
 * The ad settings fetched at start from configUrl when status is "1".
 */
public class AdConfig {
    public static String status = "1";
    /** Set from the server_url setting when the app starts. */
    public static String configUrl = "";
    public static String adStatus = "0";
    public static String adLink = "";
}

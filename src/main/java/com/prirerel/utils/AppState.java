package com.prirerel.utils;

import com.prirerel.items.ItemUser;

import java.util.ArrayList;

import app.wallpaper.items.ColorItem;
import app.wallpaper.model.WallpaperInfo;
import app.wallpaper.models.AboutInfo;
import app.wallpaper.models.UserDetails;
import app.wallpaper.models.Wallpaper;

/**
 * State shared by the screens for the life of the process. The settings start from these defaults
 * and the app details the server sends on the first run replace them.
 */
public class AppState {

    /** The backend's address, read from the server_url setting when the app starts. */
    public static String baseUrl = "";

    public static AboutInfo aboutInfo;
    public static boolean loginEnabled = false;
    public static boolean isGifEnabled = true;
    public static boolean reportEnabled = true;
    public static boolean isColorsEnabled = true;
    public static ArrayList<ColorItem> colorItems = new ArrayList<>();

    /** The wallpaper orientations the server offers. */
    public static boolean isPortraitEnabled = true, isLandscapeEnabled = true, isSquareEnabled = true;

    /** Native-ad slots in lists: a null list entry after every interval items. */
    public static boolean isPrimaryNativeAd = false, isSecondaryNativeAd = false;
    public static int primaryNativeAdInterval = 6, secondaryNativeAdInterval = 6;

    /** An interstitial ad before every interstitialAdClick-th opened item. */
    public static boolean isInterstitialAd = false;
    public static int interstitialAdClick = 3;

    /** The logged-in user, and the profile loaded for editing. */
    public static boolean isLogged = false;
    public static ItemUser itemUser;
    public static UserDetails user;
    public static boolean profileUpdated = false;

    /** The text a search screen opens with. */
    public static String searchQuery = "";

    /** The lists a details screen pages through, filled by the screen that opens it. */
    public static ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public static ArrayList<WallpaperInfo> gifList = new ArrayList<>();

    /** The saved GIF the live wallpaper plays. */
    public static String gifFolderPath = "", gifFileName = "";

    /** Grid thumbnail size in pixels, worked out from the screen width at start. */
    public static int thumbWidth, thumbHeight;
}

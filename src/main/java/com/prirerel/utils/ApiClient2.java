package com.prirerel.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.prirerel.btshdwallpaper.R;

import java.util.Locale;

import app.wallpaper.callbacks.ItemClickCallback;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The screens' shared helper: builds backend requests, checks the network, shows dialogs, snack
 * bars and ad slots, and runs tapped items through the interstitial gate.
 */
public class ApiClient2 {
    /** The request fields after method_name and page, in getApiRequest's argument order
     * (stubs/server/PROTOCOL.md). */
    private static final String[] FIELDS = {"android_id", "type", "cat_id", "text", "id", "rate", "name",
            "email", "password", "phone", "filter", "kind"};
    private static int openedItems = 0;

    private final Context context;
    private final ItemClickCallback callback;

    public ApiClient2(Context context) {
        this(context, null);
    }

    public ApiClient2(Context context, ItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A backend request: the method, the page, and the twelve fields of FIELDS in order. */
    public RequestBody getApiRequest(String methodName, int page, String... fields) {
        FormBody.Builder body = new FormBody.Builder().add("method_name", methodName).add("page", String.valueOf(page));
        for (int i = 0; i < FIELDS.length; i++) {
            body.add(FIELDS[i], i < fields.length && fields[i] != null ? fields[i] : "");
        }
        return body.build();
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), null).show();
    }

    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hands the tapped item to the callback; every interstitialAdClick-th time, when interstitials
     * are on, an interstitial is tried first and the callback runs once it is closed or fails.
     */
    public void showInterAd(final int position, final String tag) {
        openedItems++;
        if (!AppState.isInterstitialAd || openedItems % AppState.interstitialAdClick != 0) {
            callback.onItemClick(position, tag);
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new ItemInterstitialListener(interstitialAd, callback, position, tag));
        interstitialAd.loadAd();
    }

    /** Counts in short form: 950, 1.5K, 2M. */
    public String formatNumber(double number) {
        if (number < 1000) {
            return String.valueOf((long) number);
        }
        int unit = (int) (Math.log10(number) / 3);
        String value = String.format(Locale.US, "%.1f", number / Math.pow(1000, unit)).replace(".0", "");
        return value + "KMBT".charAt(Math.min(unit, 4) - 1);
    }

    /** A rounded button background of the colour. */
    public GradientDrawable getButtonBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(context.getResources().getDisplayMetrics().density * 20);
        return background;
    }

    /** The app's status bar colour. */
    public void applyWindowStyle(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    /** Lays the window out in the direction of the user's language. */
    public void applyWindowLayout(Window window) {
        window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    /** Puts a banner ad in the container; it shows only once an ad fills it. */
    public void showBannerAd(LinearLayout container) {
        AdView adView = new AdView(context, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Asks a logged-out user to log in, and opens the login screen if they agree. */
    public void promptLogin() {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.login_required))
                .setMessage(context.getString(R.string.login_required_message))
                .setPositiveButton(context.getString(R.string.login), new LoginClickListener(context))
                .setNegativeButton(context.getString(R.string.cancel), null).show();
    }
}

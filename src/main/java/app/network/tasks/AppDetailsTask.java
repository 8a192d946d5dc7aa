/*
 * Fetches the app's settings in the background and writes every field into the static AppState, so
 * screens read the results from there and the callback only learns the outcome. onPreExecute
 * reports the start. doInBackground walks "HD_WALLPAPER", treating an entry with "success" as the
 * server's status and message and any other entry as the settings record. onPostExecute hands back
 * "1" or "0" with that status and message.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.base.listeners.ActionRequestCallback;
import app.wallpaper.items.ColorItem;
import app.wallpaper.models.AboutInfo;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the app details: the about data, the settings (login, GIFs, reports, colours, orientations,
 * ads) and the filter colours, all into AppState.
 */
public class AppDetailsTask extends AsyncTask<String, String, String> {
    private ActionRequestCallback callback;
    private RequestBody params;
    /**
     * These defaults stay when the reply holds neither a status entry nor a settings entry, so the
     * callback then gets "0" and an empty message.
     */
    private String status = "0", message = "";

    public AppDetailsTask(ActionRequestCallback callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String json = NetworkHelper.request(AppState.baseUrl, params);
            JSONArray array = new JSONObject(json).getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj.has("success")) {
                    status = obj.getString("success");
                    message = obj.getString("MSG");
                    continue;
                }
                AppState.aboutInfo = new AboutInfo(obj.getString("app_name"), obj.getString("app_logo"),
                        obj.getString("app_description"), obj.getString("app_version"), obj.getString("app_company"),
                        obj.getString("app_contact"), obj.getString("app_email"), obj.getString("app_website"));
                // A flag is on only for the exact text "true", so "True" or "1" leaves it off.
                AppState.loginEnabled = obj.getString("login_enabled").equals("true");
                AppState.isGifEnabled = obj.getString("gif_enabled").equals("true");
                AppState.reportEnabled = obj.getString("report_enabled").equals("true");
                AppState.isColorsEnabled = obj.getString("colors_enabled").equals("true");
                AppState.isPortraitEnabled = obj.getString("portrait_enabled").equals("true");
                AppState.isLandscapeEnabled = obj.getString("landscape_enabled").equals("true");
                AppState.isSquareEnabled = obj.getString("square_enabled").equals("true");
                AppState.isPrimaryNativeAd = obj.getString("primary_native_ad").equals("true");
                // This must be integer text: "3" gives 3, while "" or "3.0" throws, which ends
                // parsing with "0". Fields already written to AppState keep their new values.
                AppState.primaryNativeAdInterval = Integer.parseInt(obj.getString("primary_native_ad_interval"));
                AppState.isSecondaryNativeAd = obj.getString("secondary_native_ad").equals("true");
                AppState.secondaryNativeAdInterval = Integer.parseInt(obj.getString("secondary_native_ad_interval"));
                AppState.isInterstitialAd = obj.getString("interstitial_ad").equals("true");
                AppState.interstitialAdClick = Integer.parseInt(obj.getString("interstitial_ad_click"));

                JSONArray colors = obj.getJSONArray("wallpaper_colors");
                // The list is cleared first so that a repeat run replaces the colours instead of
                // appending duplicates.
                AppState.colorItems.clear();
                for (int j = 0; j < colors.length(); j++) {
                    JSONObject color = colors.getJSONObject(j);
                    AppState.colorItems.add(new ColorItem(color.getString("color_id"), color.getString("color_name"),
                            color.getString("color_code")));
                }
                // Set once the settings record has parsed fully, even if an earlier status entry
                // said otherwise.
                status = "1";
            }

            // Any exception, including a missing key, skips this line and gives "0".
            return "1";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onResult(result, status, message);

        super.onPostExecute(result);
    }
}

/*
 * Parses the ad configuration response for the splash screen and stores it in the static AdConfig
 * fields.
 */
package com.prirerel.btshdwallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.prirerel.utils.AdConfig;

class AdConfigResponseListener implements Response.Listener<String> {

    final SplashActivity activity;

    AdConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject obj = new JSONObject(response);
            JSONArray adArray = obj.getJSONArray("Iklan");

            // Each element overwrites adStatus and adLink, so the last one wins. An empty array
            // leaves both untouched, and a parse error keeps whatever was set before it.
            for (int i = 0; i < adArray.length(); i++) {
                JSONObject adObject = adArray.getJSONObject(i);
                AdConfig.adStatus = adObject.getString("status");
                AdConfig.adLink = adObject.getString("link");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

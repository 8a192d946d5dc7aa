/*
 * Sends one request to AppState.baseUrl off the UI thread and reports to a GetRatingListener:
 * onStart before the request, then onResult with "true" or "false", the message and the rating.
 */
package com.prirerel.task;

import android.os.AsyncTask;

import app.shared.interfaces.GetRatingListener;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches this device's earlier rating of a GIF.
 */
public class GetRatingTask extends AsyncTask<String, String, String> {
    private GetRatingListener callback;
    private RequestBody params;
    private String message = "";
    private float rating = 0;

    public GetRatingTask(GetRatingListener callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String json = NetworkHelper.request(AppState.baseUrl, params);
            JSONArray array = new JSONObject(json).getJSONArray("HD_WALLPAPER");

            // Each object overwrites rating and message, so the last entry wins. An empty array
            // still returns "true" with message "" and rating 0.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // user_rate is required and must be numeric: a missing key or a value such as
                // "abc" throws and returns "false", while any values from earlier entries stay.
                rating = Float.parseFloat(obj.getString("user_rate"));
                message = obj.optString("MSG");
            }

            return "true";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onResult(result, message, rating);

        super.onPostExecute(result);
    }
}

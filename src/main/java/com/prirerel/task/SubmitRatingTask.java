/*
 * Sends a rating in one request to AppState.baseUrl off the UI thread and reports to a
 * RatingListener: onStart before the request, then onResult with "true" or "false", the message
 * and the average.
 */
package com.prirerel.task;

import android.os.AsyncTask;

import app.shared.interfaces.RatingListener;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a rating of a GIF and hands the server's message and new average on.
 */
public class SubmitRatingTask extends AsyncTask<String, String, String> {
    private RatingListener callback;
    private RequestBody params;
    private String message = "";
    private float averageRating = 0;

    public SubmitRatingTask(RatingListener callback, RequestBody params) {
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
                // MSG is required here, unlike in GetRatingTask: getString throws when the key is
                // missing, and the task then reports "false".
                message = obj.getString("MSG");
                // rate_avg falls back to "0" when it is absent, but a non-numeric value still
                // throws. With several entries, the last one's message and average are kept.
                averageRating = Float.parseFloat(obj.optString("rate_avg", "0"));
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
        callback.onResult(result, message, averageRating);

        super.onPostExecute(result);
    }
}

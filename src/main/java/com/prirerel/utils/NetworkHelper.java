package com.prirerel.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to the backend.
 */
public class NetworkHelper {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * POSTs the body to the url and returns the reply's text; a failed request returns "", which
     * the callers' JSON parsing turns into their "0" result.
     */
    public static String request(String url, RequestBody body) {
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

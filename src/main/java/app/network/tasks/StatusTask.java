/*
 * Runs one request with the given body against the shared base URL off the UI thread, then reports
 * the parse outcome and the "success" and "MSG" fields of the reply's "HD_WALLPAPER" entries to a
 * ProfileResultListener. The listener's onStart fires before the request.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.ProfileResultListener;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusTask extends AsyncTask<String, String, String> {
    private ProfileResultListener callback;
    private RequestBody params;
    private String status = "0", message = "";

    public StatusTask(ProfileResultListener callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Get JSON string from server
            String json = NetworkHelper.request(AppState.baseUrl, params);

            // Convert json string to json array
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("HD_WALLPAPER");

            // Parse json array
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // Each entry replaces the values of the one before it, so the last entry decides
                // what is reported.
                status = obj.getString("success");
                message = obj.getString("MSG");
            }

            return "1";

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on any failure; the listener then gets "0" along with whatever status and
        // message were set before the exception.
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

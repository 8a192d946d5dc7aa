/*
 * Sends the given request body to the shared base URL off the UI thread, reads the "HD_WALLPAPER"
 * array from the JSON reply, and passes a parse flag plus the "success" and "MSG" values to a
 * ProfileResultListener. The listener's onStart runs before the request.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.ProfileResultListener;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionResultTask extends AsyncTask<String, String, String> {
    private ProfileResultListener callback;
    private RequestBody params;
    private String status = "0", message = "";

    public ActionResultTask(ProfileResultListener callback, RequestBody params) {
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

                // Later entries overwrite earlier ones, so only the last entry's values are
                // reported.
                status = obj.getString("success");
                message = obj.getString("MSG");
            }

            return "1";

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception, from the request to a missing key, ends here with "0"; status and message
        // keep whatever was set before it.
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

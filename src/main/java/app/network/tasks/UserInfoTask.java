/*
 * Posts the given body to the shared base URL off the UI thread and reads the reply's
 * "HD_WALLPAPER" entries. A "success" of "1" yields a user id and name, and any other value yields
 * a "MSG" text. The UserInfoCallback gets onStart first, then onResult with the parse flag and
 * those four values.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.UserInfoCallback;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoTask extends AsyncTask<String, String, String> {
    private UserInfoCallback callback;
    private RequestBody params;
    /**
     * These empty defaults reach the callback when no entry is read or a failure comes first.
     */
    private String userId = "", userName = "", success = "0", message = "";

    public UserInfoTask(UserInfoCallback callback, RequestBody params) {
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

                success = obj.getString("success");
                // On success no message is read, and on failure id and name keep their defaults,
                // so the receiver should check success before using either.
                if (success.equals("1")) {
                    userId = obj.getString("user_id");
                    userName = obj.getString("name");
                } else {
                    message = obj.getString("MSG");
                }
            }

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
        callback.onResult(result, success, message, userId, userName);

        super.onPostExecute(result);
    }
}

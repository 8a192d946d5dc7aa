/*
 * Sends the given body to the shared base URL in the background. From each entry of the reply's
 * "HD_WALLPAPER" array it builds a UserDetails out of "user_id", "name", "email" and "phone" and
 * stores it in the shared AppState.user. The ProfileResultListener gets onStart before the
 * request, then onResult with a parse flag and the last "success" value.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.ProfileResultListener;
import app.wallpaper.models.UserDetails;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailsTask extends AsyncTask<String, String, String> {
    private ProfileResultListener callback;
    private RequestBody params;
    private String status = "0", message = "";

    public UserDetailsTask(ProfileResultListener callback, RequestBody params) {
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

                status = obj.getString("success");
                String id = obj.getString("user_id");
                if (id != null){
                    String name = obj.getString("name");
                    String email = obj.getString("email");
                    String phone = obj.getString("phone");

                    // Set on the background thread before onPostExecute runs, so it is in place
                    // when onResult fires; a later entry replaces an earlier one.
                    AppState.user = new UserDetails(id, name, email, phone);
                } else {
                    status = "0";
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
        // message is never assigned in this task, so the listener always receives the empty
        // default here.
        callback.onResult(result, status, message);

        super.onPostExecute(result);
    }
}

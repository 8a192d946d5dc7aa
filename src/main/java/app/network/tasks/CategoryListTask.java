/*
 * Fetches the category list in the background and passes it to the CategoryCallback on the main
 * thread. With it go "1" or "0" for whether the reply parsed, plus the server's status and
 * message. Categories collected before a parse failure are still passed on.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.interfaces.CategoryCallback;
import app.wallpaper.items.Category;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the categories. Entries with a "success" key carry the server status instead.
 */
public class CategoryListTask extends AsyncTask<String, String, String> {
    private CategoryCallback callback;
    private RequestBody params;
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * The defaults "0" and "" stay when the reply has no status entry.
     */
    private String status = "0", message = "";

    public CategoryListTask(CategoryCallback callback, RequestBody params) {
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
                } else {
                    // Spaces in the thumbnail address become "%20", so "my cat.jpg" loads as
                    // "my%20cat.jpg".
                    categories.add(new Category(obj.getString("cid"), obj.getString("category_name"),
                            obj.getString("category_image_thumb").replace(" ", "%20")));
                }
            }

            // Returns "1" only when every entry parsed; a missing key in any entry throws and
            // gives "0".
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
        callback.onCategoriesLoaded(result, status, message, categories);

        super.onPostExecute(result);
    }
}

/*
 * Fetches the home screen in one request, splits it into five lists in the background, then passes
 * them with "1" or "0" to the HomeDataListener on the main thread. Only the first element of
 * "HD_WALLPAPER" is read. It holds arrays for featured, latest and popular wallpapers, categories
 * and colours, read in that order. Unlike the other tasks, this one reports no server status or
 * message.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.interfaces.HomeDataListener;
import app.wallpaper.items.Category;
import app.wallpaper.items.ColorItem;
import app.wallpaper.models.Wallpaper;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the home screen's sections: featured, latest and popular wallpapers, the categories and the
 * filter colours, all from one reply.
 */
public class HomeDataTask extends AsyncTask<String, String, String> {
    private HomeDataListener callback;
    private RequestBody params;
    private ArrayList<Wallpaper> featured = new ArrayList<>(), latest = new ArrayList<>(), popular = new ArrayList<>();
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<ColorItem> colors = new ArrayList<>();

    public HomeDataTask(HomeDataListener callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String json = NetworkHelper.request(AppState.baseUrl, params);
            // An empty "HD_WALLPAPER" array throws here, so every list stays empty and the result
            // is "0".
            JSONObject home = new JSONObject(json).getJSONArray("HD_WALLPAPER").getJSONObject(0);

            // The sections are read in order. A missing key in, say, the popular array leaves
            // featured and latest filled, categories and colours empty, and the result "0".
            readWallpapers(home.getJSONArray("featured_wallpaper"), featured);
            readWallpapers(home.getJSONArray("latest_wallpaper"), latest);
            readWallpapers(home.getJSONArray("popular_wallpaper"), popular);
            JSONArray array = home.getJSONArray("category");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                categories.add(new Category(obj.getString("cid"), obj.getString("category_name"),
                        obj.getString("category_image_thumb").replace(" ", "%20")));
            }
            array = home.getJSONArray("wallpaper_colors");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                colors.add(new ColorItem(obj.getString("color_id"), obj.getString("color_name"),
                        obj.getString("color_code")));
            }

            return "1";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     * Appends each entry of array to wallpapers, replacing spaces with "%20" in both image
     * addresses. The user rating is passed as "", and every listed key must be present or the
     * whole task reports "0".
     */
    private static void readWallpapers(JSONArray array, ArrayList<Wallpaper> wallpapers) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            wallpapers.add(new Wallpaper(obj.getString("id"), obj.getString("cid"), obj.getString("category_name"),
                    obj.getString("wallpaper_image").replace(" ", "%20"),
                    obj.getString("wallpaper_image_thumb").replace(" ", "%20"), obj.getString("wall_colors"),
                    obj.getString("total_views"), obj.getString("total_rate"), obj.getString("rate_avg"), "",
                    obj.getString("wall_tags"), obj.getString("wallpaper_type")));
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onHomeDataLoaded(result, featured, latest, popular, categories, colors);

        super.onPostExecute(result);
    }
}

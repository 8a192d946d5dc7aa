/*
 * Fetches one page of wallpapers by sending the given body to the shared base URL off the UI
 * thread. Each "HD_WALLPAPER" entry in the reply is either a wallpaper record, which becomes a
 * Wallpaper added to the list, or a status record carrying "success" and "MSG". The
 * WallpaperCallback gets onStart before the request, then onWallpapersLoaded with the parse flag,
 * status, message, list and total count.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperListTask extends AsyncTask<String, String, String> {
    private WallpaperCallback callback;
    private RequestBody params;
    private ArrayList<Wallpaper> wallpapers;
    private String status = "0", message = "";
    /**
     * Stays -1 when no wallpaper entry carries "num", which keeps it distinct from a real count of
     * zero.
     */
    private int total = -1;

    public WallpaperListTask(WallpaperCallback callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
        wallpapers = new ArrayList<>();
    }

    @Override
    protected String doInBackground(String... strings) {
        // The request sits outside the try, so only failures from parsing onward are turned into
        // "0" below.
        String json = NetworkHelper.request(AppState.baseUrl, params);

        try {
            // Convert raw json to json array
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("HD_WALLPAPER");

            // Parse each json object from array
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Only the presence of a "success" key decides the kind of entry; its value is not
                // checked here.
                if (!obj.has("success")) {
                    // Get total count
                    if (obj.has("num")) {
                        // "num" arrives as a string, so "120" becomes 120; a non-numeric value
                        // throws, and the whole page then reports "0".
                        total = Integer.parseInt(obj.getString("num"));
                    }

                    // Get wallpaper info
                    String id = obj.getString("id");
                    String cid = obj.getString("cid");
                    String category = obj.getString("category_name");
                    String url = obj.getString("wallpaper_image");
                    // Spaces in image paths are percent-encoded, so "a b.jpg" becomes "a%20b.jpg";
                    // other characters are left as they are.
                    url = url.replace(" ", "%20");
                    String thumb = obj.getString("wallpaper_image_thumb");
                    thumb = thumb.replace(" ", "%20");
                    String views = obj.getString("total_views");
                    String totalRate = obj.getString("total_rate");
                    String avgRating = obj.getString("rate_avg");
                    String tags = obj.getString("wall_tags");
                    String type = obj.getString("wallpaper_type");

                    String colors = obj.getString("wall_colors");

                    // Create new wallpaper and add to list
                    Wallpaper wallpaper = new Wallpaper(id, cid, category, url, thumb, colors,
                            views, totalRate, avgRating, "", tags, type);
                    wallpapers.add(wallpaper);
                } else {
                    status = obj.getString("success");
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
        callback.onWallpapersLoaded(result, status, message, wallpapers, total);

        super.onPostExecute(result);
    }
}

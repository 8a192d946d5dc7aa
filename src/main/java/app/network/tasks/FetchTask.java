/*
 * Fetches one page of GIFs in the background and hands them to the LoadCallback on the main
 * thread, with the parse result, the server's status and message, and the total count. Each array
 * entry is either a GIF or, when it has "success", the status record.
 */
package app.network.tasks;

import android.os.AsyncTask;

import app.wallpaper.callbacks.LoadCallback;
import app.wallpaper.model.WallpaperInfo;

import com.prirerel.utils.AppState;
import com.prirerel.utils.NetworkHelper;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of GIFs. Entries without a "success" key are GIFs; entries with it carry the
 * server status.
 */
public class FetchTask extends AsyncTask<String, String, String> {
    private LoadCallback callback;
    private RequestBody params;
    private ArrayList<WallpaperInfo> gifs;
    private String status = "0", message = "";
    /**
     * Stays -1 when no GIF entry carries "num"; otherwise it holds the last "num" seen.
     */
    private int total = -1;

    public FetchTask(LoadCallback callback, RequestBody params) {
        this.callback = callback;
        this.params = params;
        gifs = new ArrayList<>();
    }

    @Override
    protected String doInBackground(String... strings) {
        // The request runs outside the try, so only failures from parsing onward are caught and
        // turned into "0".
        String json = NetworkHelper.request(AppState.baseUrl, params);

        try {
            JSONArray array = new JSONObject(json).getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (!obj.has("success")) {
                    if (obj.has("num")) {
                        total = Integer.parseInt(obj.getString("num"));
                    }
                    // The user rating starts as "0", and resolution and size are read with
                    // optString, so a GIF without them gets "" instead of failing the whole page.
                    gifs.add(new WallpaperInfo(obj.getString("id"), obj.getString("gif_image").replace(" ", "%20"),
                            obj.getString("gif_tags"), obj.getString("total_views"), obj.getString("total_download"),
                            obj.getString("total_rate"), obj.getString("rate_avg"), "0",
                            obj.optString("resolution"), obj.optString("size")));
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
        callback.onLoaded(result, status, message, gifs, total);

        super.onPostExecute(result);
    }
}

/*
 * Handles a page of wallpapers for the details screen: on a valid result it caches each item under
 * "latest", appends them to the shared list, advances the page number and refreshes the pager.
 */
package com.prirerel.btshdwallpaper;

import app.wallpaper.models.Wallpaper;
import app.wallpaper.callbacks.WallpaperCallback;
import com.prirerel.utils.AppState;
import java.util.ArrayList;

class WallpaperLoadCallback implements WallpaperCallback {
    private final WallPaperDetailsActivity activity;

    WallpaperLoadCallback(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpapersLoaded(String result, String success, String msg, ArrayList<Wallpaper> wallpapers, int type) {
        // A result other than "1" is ignored, while a success of "-1" shows the message in an
        // unauthorized-access error dialog.
        if(result.equals("1")) {
            if(!success.equals("-1")) {
                // An empty page sets reachedEnd and leaves the page number unchanged.
                if (wallpapers.size() == 0)
                    activity.reachedEnd = true;
                else {
                    for(int i=0;i<wallpapers.size();i++)
                        activity.dbHelper.cacheWallpaper( wallpapers.get(i),"latest");
                    // Advanced only on a non-empty page. The same items go to the cache and
                    // to AppState.wallpapers, which the pager reads.
                    activity.pageNumber++;
                    AppState.wallpapers.addAll(wallpapers);
                    activity.pagerAdapter.notifyDataSetChanged();
                }
            } else {
                activity.dialogs.showErrorDialog(activity.getString(R.string.error_unauth_access),msg);
            }
        }
    }

    @Override
    public void onStart() {

    }
}

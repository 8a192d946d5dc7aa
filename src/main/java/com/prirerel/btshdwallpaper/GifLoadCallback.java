/*
 * Fills SearchGIFActivity's GIF lists from a load request. onStart clears both lists and shows
 * only the loading view. onLoaded copies the results into gifs and into displayList, and adds null
 * ad slots to displayList when either native ad flag in AppState is set. gifs therefore holds only
 * real items, while displayList may also hold null markers.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import com.prirerel.utils.AppState;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperInfo;
import app.wallpaper.callbacks.LoadCallback;

class GifLoadCallback implements LoadCallback 
{
    final SearchGIFActivity activity;


    GifLoadCallback(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() 
    {
        activity.displayList.clear();
        activity.gifs.clear();
        activity.emptyView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(String status, String responseCode, String errorMessage, ArrayList<WallpaperInfo>
                         result, int total)
    {
        if (status.equals("1")) 
        {
            if (!responseCode.equals("-1")) 
            {
                activity.gifs.addAll(result);
                if (!AppState.isPrimaryNativeAd && !AppState.isSecondaryNativeAd)
                    activity.displayList.addAll(result);
                else 
                {
                    // A null entry marks an ad slot after every adInterval items
                    for (int i = 0; i < result.size(); ++i) 
                    {
                        activity.displayList.add(result.get(i));
                        int nullPos = activity.displayList.lastIndexOf(null);
                        // Take adInterval 3. After the third item, size is 3 and nullPos is -1, so
                        // 3-0=3 and a null goes at index 3. Three more items give size 7, and
                        // 7-4=3 adds another null. No null is added after the item where i+1
                        // equals total.
                        if ((activity.displayList.size() - (nullPos + 1)) % activity.adInterval == 0 && (i + 1) != total)
                            activity.displayList.add(null);
                    }
                }
                activity.updateGifList();
            }
            else
                activity.gifLoader.showErrorDialog(activity.getString(R.string.error_unauth_access), errorMessage);
        }
        else
            activity.showEmptyState();
        // The loading view is hidden on every path, including the error and empty ones.
        activity.loadingView.setVisibility(View.GONE);
    }
}

/*
 * Loads search results into the search screen, mixing in null ad slots when native ads are
 * enabled.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import java.util.ArrayList;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

class SearchWallResultsCallback implements WallpaperCallback {
    final SearchWallActivity activity;

    SearchWallResultsCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Both lists are emptied, so each search replaces the previous results instead of adding
        // to them.
        activity.displayList.clear();
        activity.wallpapers.clear();
        activity.recyclerView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWallpapersLoaded(String result, String errCode, String errMsg, ArrayList<Wallpaper> results, int total) {
        if (result.equals("1")) {
            // errCode "-1" marks unauthorised access and shows an error dialog. A result other
            // than "1" shows the empty state.
            if (!errCode.equals("-1")) {
                activity.wallpapers.addAll(results);

                if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                    for (int i = 0; i < results.size(); i++) {
                        activity.displayList.add(results.get(i));
                        // lastIndexOf(null) is -1 before any ad slot, so the count starts from the
                        // beginning of the list.
                        int lastNull = activity.displayList.lastIndexOf(null);
                        // a null entry marks an ad slot after every adInterval items
                        if ((activity.displayList.size() - (lastNull + 1)) % activity.adInterval == 0) {
                            // Example with adInterval 4: after the 4th item the size is 4 and no
                            // null exists, so 4 - 0 = 4 and a null goes at index 4. After the 8th
                            // item the size is 9 and the last null is at 4, so 9 - 5 = 4 and
                            // another null is added. No slot follows the item whose index plus one
                            // equals total.
                            if (i + 1 != total) {
                                activity.displayList.add(null);
                            }
                        }
                    }
                } else {
                    activity.displayList.addAll(results);
                }

                activity.setAdapter();
            } else {
                activity.methods.showErrorDialog(activity.getString(R.string.error_unauth_access), errMsg);
            }
        } else {
            activity.setEmpty();
        }
        // The spinner is hidden on every outcome.
        activity.progressBar.setVisibility(View.GONE);
    }
}

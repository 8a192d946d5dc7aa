/*
 * Receives pages of category wallpapers, caches each item, and builds the grid list with null ad
 * slots. It also advances the page counter.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import java.util.ArrayList;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

class WallpaperByCatResultsCallback implements WallpaperCallback {
    final WallpaperByCatActivity activity;

    WallpaperByCatResultsCallback(WallpaperByCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only the first load, when the display list is empty, clears this category's cached rows
        // and shows the spinner. Later pages load without it.
        if (activity.displayList.size() == 0) {
            activity.dbHelper.removeWallpapers("catlist", activity.cid);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWallpapersLoaded(String result, String errCode, String errMsg, ArrayList<Wallpaper> results, int total) {
        if (result.equals("1")) {
            if (!errCode.equals("-1")) {
                // An empty page ends paging and shows the empty state. A failure from hideFooter
                // is printed, and setEmpty still runs.
                if (results.size() == 0) {
                    activity.isOver = true;
                    try {
                        activity.adapter.hideFooter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.setEmpty();
                } else {
                    activity.wallpaperList.addAll(results);

                    for (int i = 0; i < results.size(); i++) {
                        activity.dbHelper.cacheWallpaper(results.get(i), "catlist");
                        activity.displayList.add(results.get(i));
                        if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                            // -1 before any ad slot exists, so the count then runs from the start
                            // of the list.
                            int lastNull = activity.displayList.lastIndexOf(null);
                            // a null entry marks an ad slot after every adInterval items
                            if ((activity.displayList.size() - (lastNull + 1)) % activity.adInterval == 0) {
                                // The slot is skipped only after the last item of the batch once
                                // every item up to total is loaded. Example with adInterval 4 and
                                // total 8 in two pages of 4: page 1 adds a null after item 4,
                                // because only 4 of 8 are loaded. Page 2 reaches 9 - 5 = 4 after
                                // item 8, but all 8 are loaded, so no null follows.
                                if (results.size() - 1 != i || activity.wallpaperList.size() != total) {
                                    activity.displayList.add(null);
                                }
                            }
                        }
                    }
                    // The counter is bumped only after a non-empty page.
                    activity.page++;
                    activity.setAdapter();
                }
            } else {
                // errCode "-1" marks unauthorised access. A result other than "1" shows the empty
                // state, and the spinner is hidden in every case.
                activity.methods.showErrorDialog(activity.getString(R.string.error_unauth_access), errMsg);
            }
        } else {
            activity.setEmpty();
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}

package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;

import app.wallpaper.models.Wallpaper;
import app.wallpaper.callbacks.WallpaperCallback;

import java.util.ArrayList;

/**
 * Handles one category page result for CategoryWallFragment by filling wallItems, caching the
 * items and inserting null ad slots.
 */
class CatLoadCallback implements WallpaperCallback {
    final CategoryWallFragment owner;
    CatLoadCallback(CategoryWallFragment frag) {
        owner = frag;
    }

    @Override
    public void onWallpapersLoaded(String status, String msg, String errMsg, ArrayList<Wallpaper> dataList, int total) {
        // Nothing is touched while owner.getActivity() returns null.
        if (owner.getActivity() != null) {
            // A status other than "1" only refreshes the empty view. With status "1", msg "-1"
            // shows the unauthorized-access dialog instead of loading.
            if (status.equals("1")) {
                if (!msg.equals("-1")) {
                    // An empty page sets loaded and leaves page unchanged.
                    if (dataList.size() == 0) {
                        owner.loaded = true;
                        try {
                            owner.adapter.hideFooter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        owner.updateEmptyState();
                    } else {
                        owner.loadedItems.addAll(dataList);
                        for (int i = 0; i < dataList.size(); i++) {
                            owner.cacheHelper.cacheWallpaper(dataList.get(i), "catlist");
                            owner.wallItems.add(dataList.get(i));
                            if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {

                                // a null entry is a placeholder slot after every spanCount items
                                int lastAdIndex = owner.wallItems.lastIndexOf(null);
                                int sinceLastAd = owner.wallItems.size() - (lastAdIndex + 1);

                                // A null is appended when the items since the last null fill a
                                // multiple of spanCount, except after the last item once
                                // loadedItems reaches total. With spanCount 6, nulls land at
                                // indexes 6, 13 and 20. spanCount must be non-zero here, or %
                                // throws ArithmeticException.
                                if ((sinceLastAd % owner.spanCount == 0)  && (dataList.size() - 1 != i || owner.loadedItems.size() != total))
                                    owner.wallItems.add(null);
                            }
                        }
                        // The page advances only after a non-empty result.
                        ++owner.page;
                        owner.setupAdapter();
                    }
                } else {
                    String errorMessage = owner.getString(R.string.error_unauth_access);
                    owner.wallLoader.showErrorDialog(errorMessage, errMsg);
                }
            } else {
                owner.updateEmptyState();
            }
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Only a first load, with an empty list, clears this category's "catlist" cache before new
        // items are cached.
        if (owner.wallItems.size() == 0) {
                owner.cacheHelper.removeWallpapers("catlist", owner.categoryId);
                owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
}

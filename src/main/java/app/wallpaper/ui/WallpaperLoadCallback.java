package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;
import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

import java.util.ArrayList;

class WallpaperLoadCallback implements WallpaperCallback {
    final WallpaperFragment fragment;

    WallpaperLoadCallback(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only "-1" counts as a server refusal; any other success value, "0" included, is handled as a
     * loaded page. A result other than "1" only shows the empty view.
     */
    @Override
    public void onWallpapersLoaded(String result, String success, String message, ArrayList<Wallpaper> wallpapers, int total) {
        // Check if fragment still attached
        if (fragment.getActivity() != null) {
            // Check result from server
            if (result.equals("1")) {
                // Check if successfully loaded wallpapers
                if (!success.equals("-1")) {
                    // An empty page marks the end, so no further pages are requested.
                    if (wallpapers.size() == 0) {
                        fragment.endReached = true;

                        try {
                            // A failure here is swallowed so that the empty state below still
                            // updates.
                            fragment.wallAdapter.hideFooter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Update empty view
                        fragment.updateEmptyState();
                    } else {
                        // Add wallpapers
                        fragment.favorites.addAll(wallpapers);

                        for (int i = 0; i < wallpapers.size(); i++) {
                            // Store wallpaper to local db
                            fragment.wallpaperStore.cacheWallpaper(wallpapers.get(i), "latest");

                            // Display wallpaper
                            fragment.wallpapers.add(wallpapers.get(i));
                            if (AppState.isPrimaryNativeAd || AppState.isSecondaryNativeAd) {
                                // Index of the last null separator, or -1 if there is none. For
                                // example, with a null at index 3 and size 7, the current row
                                // holds 7 - 4 = 3 items.
                                int listSize = fragment.wallpapers.lastIndexOf(null);
                                // A full row of spanCount items gets a null after it.
                                if ((fragment.wallpapers.size() - (listSize + 1)) % fragment.spanCount == 0) {
                                    // Within a page, every full row is closed with a separator.
                                    if (wallpapers.size() - 1 != i) {
                                        fragment.wallpapers.add(null);
                                    } else if (fragment.favorites.size() != total) {
                                        // After a page's last item, the separator is added only
                                        // while the loaded count differs from the total,
                                        // so the final row gets no trailing null.
                                        fragment.wallpapers.add(null);
                                    }
                                }
                            }
                        }

                        // Advanced only after a non-empty page, so the next request asks for the
                        // following one.
                        ++fragment.page;

                        fragment.showWallpapers();
                    }
                } else {
                    // Display error message
                    fragment.apiClient.showErrorDialog(fragment.getString(R.string.error_unauth_access),
                            message);
                }
            } else {
                // Show empty view
                fragment.updateEmptyState();
            }

            // Hide progress bar
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The bar appears only for the first load; later pages keep the current grid visible.
        if (fragment.wallpapers.size() == 0) {
            // Show progress bar
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}

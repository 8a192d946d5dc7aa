package app.wallpaper.ui;

import android.view.View;

import com.prirerel.btshdwallpaper.R;

import java.util.ArrayList;

import app.wallpaper.callbacks.WallpaperCallback;
import app.wallpaper.models.Wallpaper;

/**
 * Handles paged network results for WallpaperFragment2.
 */
class WallpaperLoadCallback2 implements WallpaperCallback {
    final WallpaperFragment2 fragment;

    WallpaperLoadCallback2(WallpaperFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The spinner is shown only for the first page, while the list is still empty.
        if (fragment.wallpapers.size() == 0) {
            fragment.allWallpapers.clear();
            if (fragment.sectionType == 0) {
                fragment.apiClient.removeWallpapers("latest", "");
            }
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWallpapersLoaded(String success, String status, String msg, ArrayList<Wallpaper> items, int totalCount) {
        // The whole result is ignored once getActivity() returns null.
        if (fragment.getActivity() != null) {
            if (success.equals("1")) {
                // A status of "-1" shows the unauthorised-access error instead of adding items.
                if (!status.equals("-1")) {
                    if (items.size() == 0) {
                        // An empty page sets endReached to true, which is how the end of the results
                        // is recorded.
                        fragment.endReached = true;
                        try {
                            fragment.adapter.hideFooter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.updateEmptyState();
                    } else {
                        // Posted, so the spinner is hidden and loadInProgress is reset before the items
                        // are added.
                        fragment.getActivity().runOnUiThread(new AddWallpapersRunnable(this, items, totalCount));
                    }
                } else {
                    fragment.requestHelper.showErrorDialog(fragment.getString(R.string.error_unauth_access), msg);
                }
            } else {
                fragment.updateEmptyState();
            }
            fragment.progressBar.setVisibility(View.GONE);
            // Resetting loadInProgress lets setUserVisibleHint load again on the next visible call.
            fragment.loadInProgress = false;
        }
    }
}

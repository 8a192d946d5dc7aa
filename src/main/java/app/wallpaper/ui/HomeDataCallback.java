/*
 * Feeds the home screen's data load into HomeFragment. onStart clears all section lists and the
 * shared colour list, then shows the progress view. onHomeDataLoaded fills the lists from the
 * result, adds up to ten recent wallpapers from local storage, stores the colour items in AppState
 * and calls showContent.
 */
package app.wallpaper.ui;

import android.view.View;

import java.util.ArrayList;

import com.prirerel.utils.AppState;

import app.wallpaper.interfaces.HomeDataListener;
import app.wallpaper.items.Category;
import app.wallpaper.items.ColorItem;
import app.wallpaper.models.Wallpaper;

class HomeDataCallback implements HomeDataListener {
    final HomeFragment fragment;

    HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Every list is cleared at start, the shared AppState.colorItems included, so a reload
        // does not append to the previous results.
        AppState.colorItems.clear();
        fragment.featuredWallpapers.clear();
        fragment.recentWallpapers.clear();
        fragment.latestWallpapers.clear();
        fragment.popularWallpapers.clear();
        fragment.categories.clear();

        // homeLoader may not exist yet, so reset is only called when it is set.
        if (fragment.homeLoader != null) {
            fragment.homeLoader.reset();
        }
        fragment.contentView.setVisibility(View.GONE);
        fragment.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHomeDataLoaded(String success, ArrayList<Wallpaper> featured, ArrayList<Wallpaper> latest, ArrayList<Wallpaper> popular, ArrayList<Category> catList, ArrayList<ColorItem> colorItems) {
        // Nothing is added once getActivity() returns null.
        if (fragment.getActivity() != null) {
            fragment.featuredWallpapers.addAll(featured);
            fragment.latestWallpapers.addAll(latest);
            fragment.popularWallpapers.addAll(popular);
            fragment.categories.addAll(catList);
            // Recent wallpapers come from local storage, limited by "10" and filtered by the saved
            // orientation. Any exception is printed and the rest of the load still completes.
            try {
                fragment.recentWallpapers.addAll(fragment.apiClient.getRecentWallpapers(fragment.prefs.getOrientation(), "", "10"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Colour items are kept in shared AppState, where WallpaperFragment2's
            // setupColorFilter reads them.
            AppState.colorItems.addAll(colorItems);
            fragment.showContent();
        }
    }
}

/*
 * Hands a submitted search to SearchWallActivity through the shared AppState.searchQuery field,
 * starting the activity from the WallpaperFragment.
 */
package app.wallpaper.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.btshdwallpaper.SearchWallActivity;
import com.prirerel.utils.AppState;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final WallpaperFragment fragment;

    SearchQueryListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Launch search activity
        AppState.searchQuery = query;
        Intent searchIntent = new Intent(fragment.getActivity(), SearchWallActivity.class);
        fragment.startActivity(searchIntent);
        // Returning true marks the submit as handled, so the SearchView skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing; false leaves each change to the SearchView's default
        // handling.
        return false;
    }
}

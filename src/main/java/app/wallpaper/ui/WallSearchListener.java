package app.wallpaper.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.btshdwallpaper.SearchWallActivity;
import com.prirerel.utils.AppState;

/**
 * Submitting a search opens SearchWallActivity; typing alone does nothing.
 */
class WallSearchListener implements SearchView.OnQueryTextListener {
    final WallpaperFragment2 owner;
    WallSearchListener(WallpaperFragment2 frag) {
        owner = frag;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // The query travels through AppState.searchQuery rather than an extra, so it must be set
        // before startActivity.
        AppState.searchQuery = s;
        Intent mainIntent = new Intent(owner.getActivity(), SearchWallActivity.class);
        owner.startActivity(mainIntent);
        // Returning true marks the submit as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}

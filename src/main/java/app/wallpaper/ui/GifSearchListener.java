package app.wallpaper.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.btshdwallpaper.SearchGIFActivity;
import com.prirerel.utils.AppState;

/**
 * Submitting a search opens SearchGIFActivity; typing alone does nothing.
 */
class GifSearchListener implements SearchView.OnQueryTextListener {
    final GifFragment owner;
    GifSearchListener(GifFragment gifFragment) {
        owner = gifFragment;
    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // The query travels through AppState.searchQuery rather than an extra, so it must be set
        // before startActivity.
        AppState.searchQuery = s;
        Intent mainIntent = new Intent(owner.getActivity(), SearchGIFActivity.class);
        owner.startActivity(mainIntent);
        // Returning true marks the submit as handled.
        return true;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}

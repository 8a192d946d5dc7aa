/*
 * Starts the wallpaper search screen when a query is submitted. The query reaches
 * SearchWallActivity through the shared AppState.searchQuery, not through the intent.
 */
package app.wallpaper.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.btshdwallpaper.SearchWallActivity;
import com.prirerel.utils.AppState;

class SearchSubmitListener2 implements SearchView.OnQueryTextListener {
    final HomeFragment fragment;

    SearchSubmitListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone does nothing, and returning false keeps the default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        AppState.searchQuery = s;
        Intent intent = new Intent(fragment.getActivity(), SearchWallActivity.class);
        fragment.startActivity(intent);
        return true;
    }
}

/*
 * Turns a submitted search into a launch of SearchGIFActivity, passing the text through the static
 * AppState.searchQuery rather than the intent. Returning true marks the submit as handled; typing
 * changes nothing and returns false.
 */
package app.wallpaper.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.prirerel.btshdwallpaper.SearchGIFActivity;
import com.prirerel.utils.AppState;

class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    final GifFragment2 fragment;

    SearchQueryListener2(GifFragment2 fragment2){
        fragment = fragment2;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        AppState.searchQuery = query;
        Intent wall = new Intent(fragment.getActivity(), SearchGIFActivity.class);
        fragment.startActivity(wall);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}

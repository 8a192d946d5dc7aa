/*
 * Opens WallPaperDetailsActivity at the tapped favourite.
 */
package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.WallPaperDetailsActivity;
import com.prirerel.utils.AppState;

import java.util.ArrayList;
import java.util.Collections;

import app.wallpaper.callbacks.ItemClickCallback;
import app.wallpaper.models.Wallpaper;

/**
 * Opens the tapped favourite wallpaper of WallpaperFragment in WallPaperDetailsActivity, paging
 * through the favourites shown (the list without the ad slots).
 */
class FavoriteCallback implements ItemClickCallback {
    final WallpaperFragment fragment;

    FavoriteCallback(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String tag) {
        ArrayList<Wallpaper> favorites = new ArrayList<>(fragment.wallpapers);
        // Removes every null entry, which are the ad slots, so the indexes line up with what the
        // details screen pages through.
        favorites.removeAll(Collections.singleton(null));
        Intent intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
        // getRealPos turns the grid position, which counts ad slots, into an index in the list
        // without nulls.
        intent.putExtra("pos", fragment.wallAdapter.getRealPos(position, favorites));
        intent.putExtra("page", 0);
        // The list goes to the details screen through the static AppState.wallpapers, not the
        // intent. Clearing it first drops what an earlier screen left there.
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(favorites);
        fragment.startActivity(intent);
    }
}

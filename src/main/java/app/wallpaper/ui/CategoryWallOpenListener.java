package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.WallPaperDetailsActivity;
import com.prirerel.utils.AppState;

import java.util.ArrayList;
import java.util.Collections;

import app.wallpaper.callbacks.ItemClickCallback;
import app.wallpaper.models.Wallpaper;

/**
 * Opens the details screen at the tapped wallpaper of the category grid, with what it needs to
 * load the category's further pages.
 */
class CategoryWallOpenListener implements ItemClickCallback {
    final CategoryWallFragment fragment;

    CategoryWallOpenListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String tag) {
        // The grid's list holds the ad slots (nulls); the details screen gets the wallpapers alone.
        ArrayList<Wallpaper> wallpapers = new ArrayList<>(fragment.wallItems);
        wallpapers.removeAll(Collections.singleton(null));
        Intent intent = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
        intent.putExtra("pos", fragment.adapter.getRealPos(position, wallpapers));
        intent.putExtra("pos_type", 3);
        intent.putExtra("page", fragment.page);
        intent.putExtra("wallType", fragment.orientation);
        intent.putExtra("color_ids", fragment.query);
        intent.putExtra("cid", fragment.categoryId);
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(wallpapers);
        fragment.startActivity(intent);
    }
}

/*
 * Opens the wallpaper details screen for a tapped grid item. The adapter index goes through
 * getRealPos with allWallpapers, and page, section, orientation and query are sent as extras.
 */
package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.WallPaperDetailsActivity;
import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class WallPaperOpenListener implements ItemClickCallback {
    final WallpaperFragment2 owner;
    WallPaperOpenListener(WallpaperFragment2 frag) {
        owner = frag;
    }

    @Override
    public void onItemClick(int index,String tag) {
        Intent mainIntent = new Intent(owner.getActivity(), WallPaperDetailsActivity.class);
        mainIntent.putExtra("pos", owner.adapter.getRealPos(index, owner.allWallpapers));
        mainIntent.putExtra("pos_type", owner.sectionType);
        mainIntent.putExtra("page", owner.page);
        mainIntent.putExtra("wallType", owner.orientation);
        mainIntent.putExtra("color_ids", owner.query);
        // AppState.wallpapers is refilled from allWallpapers before startActivity, because the
        // list travels through that shared field rather than the intent.
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(owner.allWallpapers);
        owner.startActivity(mainIntent);
    }
}

/*
 * Opens WallPaperDetailsActivity for a tapped wallpaper in WallpaperFragment2. The adapter
 * position is mapped through getRealPos into allWallpapers, and that whole list is copied into the
 * static AppState.wallpapers, replacing what it held. It also sends extras: pos, pos_type 0, page
 * 0, sectionType as wallType, and loadInProgress as color_ids.
 */
package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.WallPaperDetailsActivity;
import com.prirerel.utils.AppState;
import app.wallpaper.callbacks.ItemClickCallback;

class WallpaperItemClickListener implements ItemClickCallback {

    final WallpaperFragment2 fragment;

    WallpaperItemClickListener(WallpaperFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onItemClick(int position, String extra) {
        //Open the details page
        int pos = fragment.adapter.getRealPos(position, fragment.allWallpapers);
        Intent wall = new Intent(fragment.getActivity(), WallPaperDetailsActivity.class);
        wall.putExtra("pos", pos);
        wall.putExtra("pos_type", 0);
        wall.putExtra("page", 0);
        wall.putExtra("wallType", fragment.sectionType);
        wall.putExtra("color_ids", fragment.loadInProgress);
        AppState.wallpapers.clear();
        AppState.wallpapers.addAll(fragment.allWallpapers);
        fragment.startActivity(wall);
    }

}

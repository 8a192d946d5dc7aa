package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.GIFsDetailsActivity;
import com.prirerel.utils.AppState;

import java.util.ArrayList;
import java.util.Collections;

import app.wallpaper.callbacks.ItemClickCallback;
import app.wallpaper.model.WallpaperInfo;

/**
 * Opens the tapped GIF of WallpaperFragment3 in GIFsDetailsActivity, paging through the GIFs the
 * fragment shows (its list without the ad slots, which offline is the local list).
 */
class WallpaperClickCallback implements ItemClickCallback {
    final WallpaperFragment3 fragment;

    WallpaperClickCallback(WallpaperFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String tag) {
        ArrayList<WallpaperInfo> gifs = new ArrayList<>(fragment.wallpapers);
        gifs.removeAll(Collections.singleton(null));
        Intent intent = new Intent(fragment.getActivity(), GIFsDetailsActivity.class);
        intent.putExtra("pos", fragment.wallpaperAdapter.getRealPos(position, gifs));
        AppState.gifList.clear();
        AppState.gifList.addAll(gifs);
        fragment.startActivity(intent);
    }
}

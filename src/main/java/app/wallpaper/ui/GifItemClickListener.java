package app.wallpaper.ui;

import android.content.Intent;

import com.prirerel.btshdwallpaper.GIFsDetailsActivity;
import com.prirerel.utils.AppState;
import app.wallpaper.callbacks.ItemClickCallback;

class GifItemClickListener implements ItemClickCallback {
    final GifFragment2 fragment;

    GifItemClickListener(GifFragment2 fragment){
        this.fragment = fragment;
    }
    /**
     * Maps the clicked index into loadedGifs, which holds no null placeholders, and passes the
     * whole list to the details screen through AppState.gifList.
     */
    @Override
    public void onItemClick(int i, String s) {
        int pos = fragment.gifAdapter.getRealPos(i, fragment.loadedGifs);
        Intent wall = new Intent(fragment.getActivity(), GIFsDetailsActivity.class);
        wall.putExtra("pos", pos);
        AppState.gifList.clear();
        AppState.gifList.addAll(fragment.loadedGifs);
        fragment.startActivity(wall);
    }
}

package app.wallpaper.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

class WallpaperScrollListener extends EndlessScrollListener {
    final WallpaperFragment3 fragment;

    WallpaperScrollListener(WallpaperFragment3 fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * While the fragment's isLoadingDone is false, the next page is fetched 500 ms later.
     */
    @Override
    public void onLoadMore(int page, int itemCount) {
        if(!fragment.isLoadingDone) {
            //Add endless scrolling
            new Handler().postDelayed(new WallpaperDelayedLoadTask(this), 500L);
        }
        else{
            fragment.wallpaperAdapter.hideFooter();
        }
    }
}

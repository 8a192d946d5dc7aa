/*
 * Endless-scroll hook for the GIF grid. When more items are requested and endReached is false, it
 * posts GifDelayedLoadTask to run one second later; otherwise it only hides the footer.
 */
package app.wallpaper.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirerel.utils.EndlessScrollListener;

class GifScrollListener extends EndlessScrollListener {
    final GifFragment2 fragment;

    GifScrollListener(GifFragment2 fragment2, LinearLayoutManager layoutManager) {
        super(layoutManager);
        fragment = fragment2;
    }

    @Override
    public void onLoadMore(int page, int itemCount) {
        if(!fragment.endReached) {
            //Add endless scrolling
            new Handler().postDelayed(new GifDelayedLoadTask(this), 1000L);
        }
        else{
            fragment.gifAdapter.hideFooter();
        }
    }
}

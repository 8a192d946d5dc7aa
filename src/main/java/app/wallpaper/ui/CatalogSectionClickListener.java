/*
 * Forwards a tap in a HomeFragment list to requestHelper.showInterAd, with the tapped position and
 * the section name "cat".
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class CatalogSectionClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final HomeFragment fragment;

    CatalogSectionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.requestHelper.showInterAd(pos, "cat");
    }
}

/*
 * Forwards a tap in a CategoriesFragment list to requestHelper.showInterAd, with the tapped
 * position and an empty section name.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class AllSectionClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final CategoriesFragment fragment;

    AllSectionClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.requestHelper.showInterAd(pos, "");
    }
}

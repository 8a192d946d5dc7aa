/*
 * Forwards a tap on an item in the colour row to CategoryWallFragment's colour adapter by passing
 * the tapped position to selectColor.
 */
package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class ColorClickListener implements RecyclerTouchHelper.OnItemClickListener {
    final CategoryWallFragment fragment;

    ColorClickListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View childView, int position) {
        fragment.colorAdapter.selectColor(position);
    }
}

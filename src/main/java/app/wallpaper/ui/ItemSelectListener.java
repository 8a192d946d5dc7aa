package app.wallpaper.ui;

import android.view.View;

import com.prirerel.utils.RecyclerTouchHelper;

class ItemSelectListener implements RecyclerTouchHelper.OnItemClickListener {
    final WallpaperFragment2 fragment;

    ItemSelectListener(WallpaperFragment2 fragment2){
        fragment = fragment2;
    }
    @Override
    public void onItemClick(View view, int position) {
        // Stores the touched position in the colour adapter. The refresh click later
        // reads it back through getSelectedColor().
        fragment.colorAdapter.selectColor(position);
    }
}

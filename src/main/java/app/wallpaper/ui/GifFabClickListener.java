/*
 * Scrolls GifFragment2's grid smoothly back to its first item when the floating button is clicked.
 */
package app.wallpaper.ui;

import android.view.View;

class GifFabClickListener implements View.OnClickListener {

    final GifFragment2 fragment;

    GifFabClickListener(GifFragment2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}

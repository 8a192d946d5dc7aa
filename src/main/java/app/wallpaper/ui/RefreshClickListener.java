/*
 * Restarts a CategoryWallFragment's listing. It takes the colour adapter's current selection as
 * the query, empties both item lists, hides any footer, resets paging to page 1 and both flags,
 * then loads again.
 */
package app.wallpaper.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CategoryWallFragment fragment;

    RefreshClickListener(CategoryWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.query = fragment.colorAdapter.getSelectedColor();
        fragment.wallItems.clear();
        fragment.loadedItems.clear();
        // The adapter may not exist yet if no result has been shown.
        if (fragment.adapter != null) {
            fragment.adapter.hideFooter();
        }
        fragment.page = 1;
        fragment.adapterCreated = false;
        fragment.loaded = false;
        fragment.loadWallpapers();
    }
}

/*
 * Rotates the GIF screen's option toggle as its bottom sheet is dragged.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class GifBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final GIFsDetailsActivity activity;

    GifBottomSheetCallback(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // slideOffset * 180 maps collapsed (0) to 0 degrees and expanded (1) to 180; 0.5 gives 90.
        activity.optionToggleLayout.setRotation(slideOffset * 180);
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {}
}

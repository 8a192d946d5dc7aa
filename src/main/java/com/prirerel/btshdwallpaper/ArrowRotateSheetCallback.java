/*
 * Turns a bottom sheet's slide progress into a rotation of the activity's arrow view; state
 * changes are ignored.
 */
package com.prirerel.btshdwallpaper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class ArrowRotateSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final WallPaperDetailsActivity activity;

    ArrowRotateSheetCallback(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {

    }


    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // An offset of 1 rotates the arrow 180 degrees, and 0.5 rotates it 90.
        activity.arrowView.setRotation(slideOffset * 180);
    }
}

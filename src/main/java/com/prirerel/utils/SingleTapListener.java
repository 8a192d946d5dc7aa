package com.prirerel.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells RecyclerTouchHelper's detector that a touch was a single tap.
 */
class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}

/*
 * CoordinatorLayout behaviour that slides the attached view down as content scrolls one way, and
 * back up as it scrolls the other.
 */
package com.prirerel.btshdwallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior {

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The translation follows dy, clamped to 0..height: for a 56 px view at 50, dy 20 gives
        // min(56, 70) = 56 and dy -60 gives max(0, -10) = 0. Nothing is consumed.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Only nested scrolls whose axes equal exactly the vertical flag are followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}

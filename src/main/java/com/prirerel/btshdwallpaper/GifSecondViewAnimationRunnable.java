/*
 * Starts the stored animation on the GIF screen's second option toggle icon when run. Wrapping it
 * in a Runnable lets the start be scheduled.
 */
package com.prirerel.btshdwallpaper;

import android.view.animation.Animation;

class GifSecondViewAnimationRunnable implements Runnable {
    final GIFsDetailsActivity activity;
    final Animation animation;

    GifSecondViewAnimationRunnable(GIFsDetailsActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.optionToggleIcon2.startAnimation(animation);
    }
}

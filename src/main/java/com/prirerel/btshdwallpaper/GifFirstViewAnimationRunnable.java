/*
 * Starts the stored animation on the GIF screen's first option toggle icon when run. Wrapping it
 * in a Runnable lets the start be scheduled.
 */
package com.prirerel.btshdwallpaper;

import android.view.animation.Animation;

class GifFirstViewAnimationRunnable implements Runnable {
    final GIFsDetailsActivity activity;
    final Animation animation;

    GifFirstViewAnimationRunnable(GIFsDetailsActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.optionToggleIcon.startAnimation(animation);
    }
}

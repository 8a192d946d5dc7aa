/*
 * Closes the wallpaper viewer with a fade-out when the image is dragged down far enough.
 */
package com.prirerel.btshdwallpaper;

import com.bosong.frescozoomablelib.zoomable.ZoomableDraweeView;

class ZoomDismissListener implements ZoomableDraweeView.OnSwipeDownListener 
{
    final WallPaperDetailsActivity.ImageViewerListener listener;


    ZoomDismissListener(WallPaperDetailsActivity.ImageViewerListener listener) {
        this.listener = listener;
    }

    // Closes the viewer once the drag exceeds a quarter of the screen height
    @Override
    public void onSwipingDown(float dragRatio) 
    {
        // The value is scaled to a whole percent of screenHeight. With screenHeight 2000, a value
        // of 600 gives 30 and closes the viewer, while 400 gives 20 and does not.
        int percent = (int) ((dragRatio / listener.activity.screenHeight) * 100F);
        if (percent > 25) {
            listener.activity.onBackPressed();
            listener.activity.overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @Override
    public void onSwipeRelease(float ratio) 
    {

    }
}

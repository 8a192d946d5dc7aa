/*
 * Fresco controller listener that starts playback of an animated image once its final image is
 * set.
 */
package com.prirerel.btshdwallpaper;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class AnimateOnLoadListener extends BaseControllerListener<ImageInfo> {
    final GIFsDetailsActivity.GifPagerAdapter holder;
    AnimateOnLoadListener(GIFsDetailsActivity.GifPagerAdapter holder) {
        this.holder = holder;
    }
    /**
     * animatable is null for still images, which are left as they are.
     */
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Start the Animatable image
        if (animatable != null) {animatable.start();}
    }
}

/*
 * Hides a circular progress bar once a Fresco image request ends, on success or on failure. Each
 * event is then passed on to BaseControllerListener's default handling.
 */
package com.prirerel.btshdwallpaper;

import android.graphics.drawable.Animatable;
import android.view.View;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

class ImageLoadCallbackWithProgress extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> 
{
    final WallPaperDetailsActivity.ImageViewerListener listener;
    final CircularProgressBar progressBar;


    ImageLoadCallbackWithProgress(WallPaperDetailsActivity.ImageViewerListener listener, CircularProgressBar progressBar) {
        this.listener = listener;
        this.progressBar = progressBar;
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) 
    {
        // onIntermediateImageSet is not overridden, so the bar stays visible until the final image
        // is set.
        progressBar.setVisibility(View.GONE);
        super.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) 
    {
        progressBar.setVisibility(View.GONE);
        super.onFailure(id, throwable);
    }
}

package com.prirerel.btshdwallpaper;

import android.graphics.drawable.Animatable;
import android.view.View;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Hides the progress bar in both a() overrides, then hands off to the superclass.
 */
class ImageLoadCallbackWithProgress extends com.facebook.drawee.c.f_2<d.d.d.h.f_2> 
{
    final WallPaperDetailsActivity.ImageViewerListener listener;
    final CircularProgressBar progressBar;


    ImageLoadCallbackWithProgress(WallPaperDetailsActivity.ImageViewerListener listener, CircularProgressBar progressBar) {
        this.listener = listener;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String id, d.d.d.h.f_2 imageInfo, Animatable animatable) 
    {
        // The bar is hidden before the super call, on both the image-info and the Throwable
        // callbacks.
        progressBar.setVisibility(View.GONE);
        super.a(id, imageInfo, animatable);
    }

    @Override
    public void a(String id, Throwable throwable) 
    {
        progressBar.setVisibility(View.GONE);
        super.a(id, throwable);
    }
}

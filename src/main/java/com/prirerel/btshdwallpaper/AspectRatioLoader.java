/*
 * Works out the aspect ratio of one GIF from AppState.gifList off the main thread. Then, on the
 * main thread, it sizes the drawee view and starts a Fresco request with autoplay and the
 * adapter's animate-on-load listener. The single argument is the list position as a decimal
 * string, and it is passed through to onPostExecute.
 */
package com.prirerel.btshdwallpaper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.prirerel.utils.AppState;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class AspectRatioLoader extends AsyncTask<String, String, String> {
    final GIFsDetailsActivity.GifPagerAdapter holder;
    /**
     * Written in doInBackground and read in onPostExecute; it stays 0 if the bitmap download
     * throws.
     */
    float aspectRatio;
    final SimpleDraweeView imageView;

    AspectRatioLoader(GIFsDetailsActivity.GifPagerAdapter holder, SimpleDraweeView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    protected String doInBackground(String... strings) {

        // With no stored resolution, the image itself is fetched synchronously with Picasso to
        // measure it; spaces in the URL become %20.
        if (AppState.gifList.get(Integer.parseInt(strings[0])).getResolution().equals("")) {
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.get().load(AppState.gifList.get(Integer.parseInt(strings[0])).getImageUrl().replace(" ", "%20")).get();
                aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // A stored resolution is width and height split on an uppercase X only, e.g.
            // "1920X1080" gives 1920 / 1080 ≈ 1.78.
            String[] dimen = AppState.gifList.get(Integer.parseInt(strings[0])).getResolution().split("X", 0);
            aspectRatio = Float.parseFloat(dimen[0]) / Float.parseFloat(dimen[1]);
        }

        return strings[0];
    }

    @Override
    protected void onPostExecute(String position) {
        RelativeLayout.LayoutParams param;
        // A ratio above 1 fills the width and wraps the height; square, portrait or a 0 ratio
        // fills the height instead. Both cases are centred.
        if (aspectRatio > 1) {
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(param);
        imageView.setAspectRatio(aspectRatio);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(AppState.gifList.get(Integer.parseInt(position)).getImageUrl().replace(" ", "%20")))
                .build();
        AbstractDraweeControllerBuilder controllerBuilder =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(holder.animateOnLoadListener);
        ((PipelineDraweeControllerBuilder) controllerBuilder).setAutoPlayAnimations(true);
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
        imageView.setController(controller);

        super.onPostExecute(position);
    }
}

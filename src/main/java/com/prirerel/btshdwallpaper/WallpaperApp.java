package com.prirerel.btshdwallpaper;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.prirerel.utils.AdConfig;
import com.prirerel.utils.AppState;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPump;

/**
 * Sets up what every screen uses: the backend address, the image loaders and ViewPump.
 */
public class WallpaperApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.baseUrl = getString(R.string.server_url);
        AdConfig.configUrl = AppState.baseUrl + "ad_config";
        // Fresco's Java pipeline: no native image code is needed.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso keeps one instance per process: the one set at the first start stays.
        }
        ViewPump.init(ViewPump.builder().build());
    }
}

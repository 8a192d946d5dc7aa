/*
 * Plays a GIF as a live wallpaper. setToWallpaper asks the system to preview this service. Each
 * engine decodes the file once, when it is created, and then redraws it every FRAME_DELAY ms while
 * it is visible. The frame is chosen from the clock rather than by counting, so playback keeps
 * real time. Posting stops when the wallpaper is hidden or its surface is destroyed.
 */
package com.prirerel.btshdwallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.prirerel.utils.AppState;

/**
 * The live wallpaper that plays the GIF saved last for "set as" (AppState.gifFolderPath and
 * gifFileName), stretched to the screen.
 */
public class SetGIFAsWallpaperService extends WallpaperService {
    /**
     * Milliseconds between redraws: about 50 frames a second.
     */
    private static final int FRAME_DELAY = 20;

    /** Opens the system's live wallpaper preview for this service. */
    static void setToWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, SetGIFAsWallpaperService.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new GifEngine();
    }

    class GifEngine extends Engine {
        /**
         * Decoded when the engine is made, so the file named in AppState at that moment is the one
         * played. A null result leaves the canvas undrawn, but it is still posted.
         */
        private final Movie movie = Movie.decodeFile(AppState.gifFolderPath + "/" + AppState.gifFileName);
        private final Handler handler = new Handler();
        private final Runnable drawer = new WallpaperServiceRunnable(this);
        private boolean visible;

        /** Draws the frame due now and, while visible, posts the next one. */
        void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                if (movie != null) {
                    // The position within the loop: for example, an uptime of 12,345 ms with a
                    // 1,000 ms GIF gives a frame time of 345.
                    movie.setTime((int) (SystemClock.uptimeMillis() % movie.duration()));
                    canvas.save();
                    // Each axis is scaled on its own to fill the canvas, so the aspect ratio is
                    // not kept. For example, a 200×100 GIF on a 1080×1920 canvas is scaled by 5.4
                    // and 19.2.
                    canvas.scale((float) canvas.getWidth() / movie.width(), (float) canvas.getHeight() / movie.height());
                    movie.draw(canvas, 0, 0);
                    canvas.restore();
                }
                holder.unlockCanvasAndPost(canvas);
            }
            // Removing first keeps at most one redraw pending, even when drawFrame is also called
            // from onVisibilityChanged.
            handler.removeCallbacks(drawer);
            if (visible) {
                handler.postDelayed(drawer, FRAME_DELAY);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawer);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Cleared so that a frame already running does not post another after the surface is
            // gone.
            visible = false;
            handler.removeCallbacks(drawer);
            super.onSurfaceDestroyed(holder);
        }
    }
}

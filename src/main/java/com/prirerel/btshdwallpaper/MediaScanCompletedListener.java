/*
 * Receives the media scanner's completion callback with the scanned path and its content URI. It
 * keeps a reference to the WallpaperActionTask that created it.
 */
package com.prirerel.btshdwallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final WallPaperDetailsActivity.WallpaperActionTask callback;

    MediaScanCompletedListener(WallPaperDetailsActivity.WallpaperActionTask task) {
        this.callback = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}

/*
 * Media scan completion listener that does nothing when the scan finishes; the download task it
 * holds is not used.
 */
package com.prirerel.btshdwallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final GIFsDetailsActivity.GifDownloadTask holder;

    MediaScanListener(GIFsDetailsActivity.GifDownloadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}

package com.facebook.ads;

/** Stand-in for the Audience Network SDK's native ad listener (not served here): no media is ever downloaded. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

/** Stand-in for the Audience Network SDK's native banner ad (not served here): never fills, so all texts are empty. */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;
    private boolean destroyed;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (!destroyed) {
            NoFill.report(this, listener);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void unregisterView() {
    }

    /** Nothing is loaded, so there is nothing to wire the views to. */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}

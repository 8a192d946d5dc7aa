package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the Audience Network SDK's banner view (not served here): never fills, so it stays empty and GONE. */
public class AdView extends LinearLayout implements Ad {
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setVisibility(View.GONE);
    }

    @Override
    public void loadAd() {
        setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}

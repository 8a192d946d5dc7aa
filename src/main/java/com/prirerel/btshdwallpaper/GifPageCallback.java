package com.prirerel.btshdwallpaper;

import app.wallpaper.callbacks.IndexCallback;

class GifPageCallback implements IndexCallback 
{
    final SearchGIFActivity activity;


    GifPageCallback(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The requested index goes straight to showInterAd, with an empty string as the second
        // argument.
        activity.gifLoader.showInterAd(index, "");
    }
}

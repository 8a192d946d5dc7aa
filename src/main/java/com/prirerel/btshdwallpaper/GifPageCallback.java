package com.prirerel.btshdwallpaper;

import app.base.listeners.IndexCallback;

class GifPageCallback implements IndexCallback 
{
    final SearchGIFActivity activity;


    GifPageCallback(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        // The requested index goes straight to loadPage, with an empty string as the second
        // argument.
        activity.gifLoader.loadPage(index, "");
    }
}

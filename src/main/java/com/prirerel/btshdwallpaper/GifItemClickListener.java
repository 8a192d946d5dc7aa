package com.prirerel.btshdwallpaper;

import android.content.Intent;

import com.prirerel.utils.AppState;

import app.wallpaper.callbacks.ItemClickCallback;

class GifItemClickListener implements ItemClickCallback 
{
    final SearchGIFActivity activity;


    GifItemClickListener(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int viewId, String info) 
    {
        // The position is resolved against gifs, the same list copied into AppState.gifList below.
        int pos = activity.adapter.getRealPos(viewId, activity.gifs);
        Intent intent = new Intent(activity, GIFsDetailsActivity.class);
        intent.putExtra("pos", pos);
        // AppState.gifList is replaced, not appended to, so the passed position indexes the same
        // items.
        AppState.gifList.clear();
        AppState.gifList.addAll(activity.gifs);
        activity.startActivity(intent);
    }
}

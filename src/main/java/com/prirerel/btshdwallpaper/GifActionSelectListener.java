package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;

import app.shared.interfaces.ItemClickCallback;

class GifActionSelectListener implements ItemClickCallback {
    final GIFsDetailsActivity activity;

    GifActionSelectListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, String tag) {
        switch (tag) {
            case "setas":
                activity.new GifActionTask("set").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImage());
                break;
            case "save":
                activity.new GifActionTask("save").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImage());
                break;
            case "share":
                activity.new GifActionTask("share").execute(AppState.gifList.get(activity.viewPager.getCurrentItem()).getImage());
                break;
        }
    }
}

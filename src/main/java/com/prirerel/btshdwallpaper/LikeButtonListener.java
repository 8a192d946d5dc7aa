package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;
import com.like.LikeButton;
import com.like.h_2;

class LikeButtonListener implements h_2 
{
    final WallPaperDetailsActivity activity;


    LikeButtonListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LikeButton likeButton) {
        // Both callbacks act on AppState.wallpapers at the pager's current item; like passes the
        // whole item, while unlike passes only its id.
        activity.likeManager.like(AppState.wallpapers.get(activity.pager.getCurrentItem()));
    }

    @Override
    public void b(LikeButton likeButton) {
        activity.likeManager.unlike(AppState.wallpapers.get(activity.pager.getCurrentItem()).getId());
    }
}

/*
 * Keeps favorites in step with the like button on WallPaperDetailsActivity. The wallpaper affected
 * is found by using the pager's current item as an index into AppState.wallpapers.
 */
package com.prirerel.btshdwallpaper;

import com.prirerel.utils.AppState;
import com.like.LikeButton;
import com.like.OnLikeListener;

class LikeButtonListener implements OnLikeListener 
{
    final WallPaperDetailsActivity activity;


    LikeButtonListener(WallPaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void liked(LikeButton likeButton) {
        activity.likeManager.addFavorite(AppState.wallpapers.get(activity.pager.getCurrentItem()));
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Removal goes by id, while adding passes the whole wallpaper object.
        activity.likeManager.removeFavorite(AppState.wallpapers.get(activity.pager.getCurrentItem()).getId());
    }
}

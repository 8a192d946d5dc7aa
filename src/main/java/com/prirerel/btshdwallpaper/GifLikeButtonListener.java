/*
 * Keeps the favourites store in step with the like button for the GIF shown in the pager.
 */
package com.prirerel.btshdwallpaper;

import com.like.LikeButton;
import com.like.OnLikeListener;

import com.prirerel.utils.AppState;

class GifLikeButtonListener implements OnLikeListener {
    final GIFsDetailsActivity activity;

    GifLikeButtonListener(GIFsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void liked(LikeButton button) {
        // A like stores the whole GIF model taken from AppState.gifList at the current pager
        // position.
        activity.favoriteStore.addFavouriteGif(AppState.gifList.get(activity.viewPager.getCurrentItem()));
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // An unlike removes the favourite by that GIF's id only.
        activity.favoriteStore.removeFavouriteGif(AppState.gifList.get(activity.viewPager.getCurrentItem()).getId());
    }
}

/*
 * Handles the like button on a featured wallpaper card. A like adds that wallpaper to favourites,
 * an unlike removes it by id, and each shows a snackbar on the card's layout.
 */
package app.wallpaper.ui;

import android.widget.RelativeLayout;

import com.prirerel.btshdwallpaper.R;
import com.like.LikeButton;
import com.like.OnLikeListener;


class FavoriteToggleListener implements OnLikeListener {
    final HomeFragment.WallpaperHolder parent;
    /**
     * Position is fixed when the listener is created and indexes parent.home.featuredWallpapers in
     * both callbacks.
     */
    final int position;
    final RelativeLayout layout;

    FavoriteToggleListener(HomeFragment.WallpaperHolder parent, int position, RelativeLayout layout) {
        this.parent = parent;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void liked(LikeButton likeButton) {
        parent.home.apiClient.addFavorite(parent.home.featuredWallpapers.get(position));
        parent.home.requestHelper.showSnackBar(layout, parent.home.getActivity().getString(R.string.added_to_fav));
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        parent.home.apiClient.removeFavorite(parent.home.featuredWallpapers.get(position).getId());
        parent.home.requestHelper.showSnackBar(layout, parent.home.getActivity().getString(R.string.removed_from_fav));
    }
}

package com.like;

/** Stand-in for the like-button library's listener (not served here): told when a click toggles the button. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

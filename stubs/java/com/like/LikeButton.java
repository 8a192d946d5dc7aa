package com.like;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the like-button library (not served here): a click toggles it; drawn as a red (liked) or grey dot. */
public class LikeButton extends ImageView {
    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;

    private final GradientDrawable dot = new GradientDrawable();
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot.setShape(GradientDrawable.OVAL);
        updateLook();
        setImageDrawable(dot);
        super.setOnClickListener(v -> toggle());
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    /** Changes the state and look without telling the listener; null counts as not liked. */
    public void setLiked(Boolean liked) {
        this.liked = liked != null && liked;
        updateLook();
    }

    public boolean isLiked() {
        return liked;
    }

    private void toggle() {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }

    private void updateLook() {
        dot.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        invalidate();
    }
}

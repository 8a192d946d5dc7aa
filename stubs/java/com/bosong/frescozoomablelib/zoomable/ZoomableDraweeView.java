package com.bosong.frescozoomablelib.zoomable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for the zoomable Fresco view library (not served here): pinch zooms the whole view (1x to 4x);
 * while not zoomed, a one-finger downward drag moves the view down and is reported to the swipe-down listener.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 4f;

    /** Told about a downward swipe: the distance in pixels while dragging, then once more on release. */
    public interface OnSwipeDownListener {
        void onSwipingDown(float translateY);

        void onSwipeRelease(float translateY);
    }

    private final ScaleGestureDetector scaleDetector;
    private OnSwipeDownListener swipeListener;
    private float scale = 1f;
    private float downY;
    private float swipeY;
    private boolean swiping;
    private boolean multiTouch;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnSwipeDownListener(OnSwipeDownListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A zoomed view keeps its parent from taking over the touch.
        ViewParent parent = getParent();
        if (parent != null && scale > 1f) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, since the view itself moves while being dragged.
                downY = event.getRawY();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canSwipe()) {
                    float dy = Math.max(0f, event.getRawY() - downY);
                    if (swiping || dy > 0f) {
                        swiping = true;
                        swipeY = dy;
                        setTranslationY(dy);
                        if (swipeListener != null) {
                            swipeListener.onSwipingDown(dy);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends any swipe until every finger has been lifted.
                multiTouch = true;
                endSwipe();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endSwipe();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canSwipe() {
        return !multiTouch && scale == 1f && !scaleDetector.isInProgress();
    }

    private void endSwipe() {
        if (!swiping) {
            return;
        }
        swiping = false;
        setTranslationY(0f);
        if (swipeListener != null) {
            swipeListener.onSwipeRelease(swipeY);
        }
    }
}

package app.wallpaper.callbacks;

/**
 * Runs the action a tap asked for, once any interstitial ad is out of the way; the tag names the
 * list or action.
 */
public interface ItemClickCallback {
    void onItemClick(int position, String tag);
}

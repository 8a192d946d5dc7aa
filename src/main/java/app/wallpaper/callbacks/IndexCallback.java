package app.wallpaper.callbacks;

/**
 * Told the position of the list item the user tapped.
 */
public interface IndexCallback {
    void onItemSelected(int position);
}

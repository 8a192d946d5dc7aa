package app.shared.interfaces;

/**
 * Told that what a screen shows has changed and should be read again.
 */
public interface RefreshListener {
    void onRefresh();
}

package app.wallpaper.callbacks;

/**
 * Receives a reply that holds a status and a message: the parse result ("1" parsed), the server's
 * success flag and its message.
 */
public interface ProfileResultListener {
    void onStart();

    void onResult(String result, String status, String message);
}

package app.wallpaper.callbacks;

/**
 * Receives a login reply: the parse result, the server's success flag, its message on refusal, and
 * the user's id and name on success.
 */
public interface UserInfoCallback {
    void onStart();

    void onResult(String result, String success, String message, String userId, String userName);
}

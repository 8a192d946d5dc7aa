package app.shared.interfaces;

/**
 * Receives this device's earlier rating of an item: "true" when the reply parsed, the server's
 * message, and the rating (0 when there is none).
 */
public interface GetRatingListener {
    void onStart();

    void onResult(String success, String message, float rating);
}

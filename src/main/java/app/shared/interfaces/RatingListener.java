package app.shared.interfaces;

/**
 * Receives the reply to a rating: "true" when it parsed, the server's message, and the new average.
 */
public interface RatingListener {
    void onStart();

    void onResult(String success, String message, float averageRating);
}

package app.base.listeners;

/**
 * Receives the outcome of a request whose data goes to shared state: the parse result, the server
 * status and message.
 */
public interface ActionRequestCallback {
    void onStart();

    void onResult(String result, String status, String message);
}

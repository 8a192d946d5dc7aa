package tasks;

import java.util.concurrent.Executor;

/**
 * Executors bound to Android's threads.
 */
final class AndroidExecutors {

    private AndroidExecutors() {
    }

    /**
     * Posts each command to the main (UI) thread's looper.
     */
    static Executor uiThread() {
        return new UiThreadExecutor();
    }
}

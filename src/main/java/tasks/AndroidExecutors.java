package tasks;

import android.os.Handler;
import android.os.Looper;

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
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}

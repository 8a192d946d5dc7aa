package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors that {@link Task} runs its work on.
 */
final class ExecutorsFactory {

    private ExecutorsFactory() {
    }

    /**
     * A pool of daemon threads for background work.
     */
    static ExecutorService background() {
        return Executors.newCachedThreadPool(new BackgroundThreadFactory());
    }

    /**
     * Runs each command at once on the calling thread.
     */
    static Executor immediate() {
        return new ImmediateExecutor();
    }
}

package tasks;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the daemon threads of the background pool.
 */
final class BackgroundThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "task-background");
        thread.setDaemon(true);
        return thread;
    }
}

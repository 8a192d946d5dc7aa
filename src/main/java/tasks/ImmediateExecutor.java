package tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread.
 */
final class ImmediateExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

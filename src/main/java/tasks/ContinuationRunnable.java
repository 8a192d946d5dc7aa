/*
 * Runs one continuation against a finished task and settles the paired completion source with the
 * outcome.
 */
package tasks;

import java.util.concurrent.CancellationException;

final class ContinuationRunnable implements Runnable {

    final CancellationToken cancellationToken;
    final TaskCompletionSource completionSource;
    final Continuation continuation;
    final Task task;

    ContinuationRunnable(CancellationToken cancellationToken,
                                TaskCompletionSource completionSource, Continuation continuation, Task task) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        // A token cancelled before the run marks the result cancelled without calling the
        // continuation.
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            completionSource.setCancelled();
            return;
        }

        try {
            Object result = continuation.then(task);
            completionSource.setResult(result);
        } catch (CancellationException ex) {
            completionSource.setCancelled();
        } catch (Exception ex) {
            completionSource.setError(ex);
        }
    }
}

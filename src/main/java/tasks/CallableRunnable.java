/*
 * Scheduled by Task.callAsync on an executor, it checks the token, calls the callable, and sets
 * exactly one outcome on the completion source: result, cancelled or error.
 */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

/**
 * Runs a callable for {@link Task#callAsync} and passes its outcome to the completion source.
 */
final class CallableRunnable<TResult> implements Runnable {
    final CancellationToken cancellationToken;
    final TaskCompletionSource<TResult> completionSource;
    final Callable<TResult> callable;

    CallableRunnable(CancellationToken cancellationToken, TaskCompletionSource<TResult> completionSource,
                     Callable<TResult> callable) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public void run() {
        // A token that is already cancelled ends the task without running the callable.
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            completionSource.setCancelled();
            return;
        }

        try {
            completionSource.setResult(callable.call());
        } catch (CancellationException ex) {
            completionSource.setCancelled();
        } catch (Exception ex) {
            completionSource.setError(ex);
        }
    }
}

/*
 * Runs a continuation that returns a Task. It completes its own source only when that inner task
 * finishes, chaining through ChainedTaskContinuation, or at once when the token is cancelled, the
 * continuation throws, or it returns null.
 */
package tasks;

import java.util.concurrent.CancellationException;

/**
 * Runs a task-returning continuation and completes the completion source with the outcome of the
 * task it returns.
 */
final class ChainedTaskRunnable<TResult, TContinuationResult> implements Runnable {
    final CancellationToken cancellationToken;
    final TaskCompletionSource<TContinuationResult> completionSource;
    final Continuation<TResult, Task<TContinuationResult>> continuation;
    final Task<TResult> task;

    ChainedTaskRunnable(CancellationToken cancellationToken,
                        TaskCompletionSource<TContinuationResult> completionSource,
                        Continuation<TResult, Task<TContinuationResult>> continuation, Task<TResult> task) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        // Cancellation is checked before the continuation runs, so a cancelled token skips it.
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            completionSource.setCancelled();
            return;
        }

        try {
            Task<TContinuationResult> result = continuation.then(task);
            // A null returned task is treated as a finished null result rather than something to
            // wait on.
            if (result == null) {
                completionSource.setResult(null);
            } else {
                // ChainedTaskContinuation copies the inner task's cancellation, error or result
                // onto completionSource when that task completes.
                result.continueWith(new ChainedTaskContinuation<>(completionSource));
            }
        } catch (CancellationException ex) {
            completionSource.setCancelled();
        } catch (Exception ex) {
            completionSource.setError(ex);
        }
    }
}

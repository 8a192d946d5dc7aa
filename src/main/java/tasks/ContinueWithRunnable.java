/*
 * Registered on an unfinished task by Task.continueWith. When that task completes, then hands the
 * finished task to Task.runContinuationAsync with the stored continuation, executor and token, and
 * that schedules the continuation and fills completionSource.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Queued on an unfinished task by {@link Task#continueWith}; once the task completes it schedules
 * the continuation.
 */
final class ContinueWithRunnable<TResult, TContinuationResult> implements Continuation<TResult, Void> {
    final Task<TResult> task;
    final TaskCompletionSource<TContinuationResult> completionSource;
    final Continuation<TResult, TContinuationResult> continuation;
    final Executor executor;
    final CancellationToken cancellationToken;

    ContinueWithRunnable(Task<TResult> task, TaskCompletionSource<TContinuationResult> completionSource,
                         Continuation<TResult, TContinuationResult> continuation, Executor executor,
                         CancellationToken cancellationToken) {
        this.task = task;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public Void then(Task<TResult> finished) {
        // The finished task passed in is handed on, not the stored task field.
        Task.runContinuationAsync(completionSource, continuation, finished, executor, cancellationToken);
        // Void continuation: the return value carries nothing.
        return null;
    }
}

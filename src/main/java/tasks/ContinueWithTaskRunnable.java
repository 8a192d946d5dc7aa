/*
 * Adapts a task-returning continuation to the Continuation<TResult, Void> shape, so that it can
 * wait in a task's queue. When then runs, it passes the finished task to Task.runChainedAsync,
 * together with the completion source, continuation, executor and cancellation token that were
 * stored at construction. None of these fields changes after construction.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Queued on an unfinished task by {@link Task#continueWithTask}; once the task completes it
 * schedules the task-returning continuation.
 */
final class ContinueWithTaskRunnable<TResult, TContinuationResult> implements Continuation<TResult, Void> {
    final Task<TResult> task;
    final TaskCompletionSource<TContinuationResult> completionSource;
    final Continuation<TResult, Task<TContinuationResult>> continuation;
    final Executor executor;
    final CancellationToken cancellationToken;

    ContinueWithTaskRunnable(Task<TResult> task, TaskCompletionSource<TContinuationResult> completionSource,
                             Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor,
                             CancellationToken cancellationToken) {
        this.task = task;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public Void then(Task<TResult> finished) {
        Task.runChainedAsync(completionSource, continuation, finished, executor, cancellationToken);
        // Void admits only null, so this return carries nothing.
        return null;
    }
}

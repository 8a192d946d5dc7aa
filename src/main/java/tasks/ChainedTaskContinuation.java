package tasks;

/**
 * Queued by {@link ChainedTaskRunnable} on the task its continuation returned; completes the
 * completion source with that task's outcome.
 */
final class ChainedTaskContinuation<TContinuationResult> implements Continuation<TContinuationResult, Void> {
    final TaskCompletionSource<TContinuationResult> completionSource;

    ChainedTaskContinuation(TaskCompletionSource<TContinuationResult> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public Void then(Task<TContinuationResult> finished) {
        if (finished.isCancelled()) {
            completionSource.setCancelled();
        } else if (finished.isFaulted()) {
            completionSource.setError(finished.getError());
        } else {
            completionSource.setResult(finished.getResult());
        }
        return null;
    }
}

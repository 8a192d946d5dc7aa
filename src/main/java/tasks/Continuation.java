package tasks;

/**
 * Work to run after a task completes; the caller of the library hands it in.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}

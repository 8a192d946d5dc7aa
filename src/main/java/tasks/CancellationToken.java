package tasks;

/**
 * Tells whether the work it was handed to should be cancelled; the caller of the library hands it
 * in.
 */
public interface CancellationToken {
    boolean isCancellationRequested();
}

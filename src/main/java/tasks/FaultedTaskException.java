package tasks;

/**
 * The error of a task whose work could not be scheduled, wrapping the executor's exception.
 */
public class FaultedTaskException extends RuntimeException {
    public FaultedTaskException(Throwable cause) {
        super(cause);
    }
}

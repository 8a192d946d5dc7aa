package tasks;

/**
 * Handed to the unobserved-error handler; its cause is the error that nobody read.
 */
public class UnobservedErrorInfo extends RuntimeException {
    public UnobservedErrorInfo(Throwable cause) {
        super(cause);
    }
}

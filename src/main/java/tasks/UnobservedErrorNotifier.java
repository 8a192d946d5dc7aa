package tasks;

/**
 * Held by a failed task until its error is read. If the task is collected first, the registered
 * unobserved-error handler is told about it.
 */
class UnobservedErrorNotifier {
    private Task<?> task;

    UnobservedErrorNotifier(Task<?> task) {
        this.task = task;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        try {
            Task<?> faulted = task;
            if (faulted != null) {
                Task.UnobservedErrorHandler handler = Task.getUnobservedErrorHandler();
                if (handler != null) {
                    handler.onUnobservedError(faulted, new UnobservedErrorInfo(faulted.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }

    void setObserved() {
        task = null;
    }
}

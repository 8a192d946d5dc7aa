/*
 * A task that completes once, with a result, an error or cancellation, and hands its outcome to
 * continuations. The first trySetResult, trySetCancelled or trySetError wins under the shared lock
 * and runs the queued continuations inline on the completing thread. continueWith and
 * continueWithTask queue a wrapper while the task is pending, or post a runnable to the executor
 * once it is complete, and return the task of a fresh TaskCompletionSource. An error that nothing
 * reads during those continuations gets an UnobservedErrorNotifier when a handler is registered;
 * getError marks it observed.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Represents an asynchronous task with deferring functionality.
 */
public class Task<TResult> {

    public interface UnobservedErrorHandler {
        void onUnobservedError(Task <?> task, UnobservedErrorInfo info);}

    public static final ExecutorService BACKGROUND_EXECUTOR = ExecutorsFactory.background();
    /**
     * Default executor for the one-argument continueWith and continueWithTask overloads.
     */
    private static final Executor IMMEDIATE_EXECUTOR = ExecutorsFactory.immediate();
    public static final Executor UI_EXECUTOR = AndroidExecutors.uiThread();

    /**
     * Shared, already completed tasks that forResult returns for null, true and false, so no new
     * object is made for those values.
     */
    private static Task<?> NULL_RESULT_TASK = new Task<Object>(null);
    private static Task<Boolean> TRUE_TASK = new Task<Boolean> (Boolean.valueOf(true));
    private static Task<Boolean> FALSE_TASK = new Task<Boolean> (Boolean.valueOf(false));
    /**
     * The primitive true selects the boolean constructor, so this task is cancelled; TRUE_TASK
     * passes a boxed Boolean, which matches the TResult constructor first.
     */
    private static Task <?> CANCELLED_TASK = new Task<Object>(true);

    /**
     * volatile because it is read and written without the lock.
     */
    private static volatile UnobservedErrorHandler unobservedErrorHandler;

    /**
     * Returns the {@link UnobservedErrorHandler} for errors that are never observed.
     */
    public static UnobservedErrorHandler getUnobservedErrorHandler() {
        return unobservedErrorHandler;
    }

    /**
     * Registers the handler told of failed tasks whose error nothing read; null removes it.
     */
    public static void setUnobservedErrorHandler(UnobservedErrorHandler handler) {
        unobservedErrorHandler = handler;
    }

    /**
     * Guards every mutable field below; threads waiting on it are woken with notifyAll when the
     * task completes.
     */
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    /**
     * Reset to false when an error is set, and turned true by any getError call, including one
     * made from a continuation.
     */
    private boolean errorHandled;
    private UnobservedErrorNotifier unobservedErrorNotifier;
    /**
     * Pending continuations. The list is set to null once they have run, so only code that saw the
     * task incomplete under the lock may add to it.
     */
    private List<Continuation<TResult, Void>> continuations = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <TResult> Task<TResult> forResult(TResult value) {
        // Null and Boolean values reuse the shared tasks, e.g. forResult(false) returns FALSE_TASK
        // every time; any other value gets a new completed task.
        if (value == null) {
            return (Task<TResult>) NULL_RESULT_TASK;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? (Task<TResult>) TRUE_TASK : (Task<TResult>) FALSE_TASK;
        }

        TaskCompletionSource tcs = new TaskCompletionSource<TResult>();
        tcs.setResult(value);
        return tcs.getTask();
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task<TResult> forError(Exception error) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        tcs.setError(error);
        return tcs.getTask();
    }

    /**
     * Invokes the callable using the given executor, returning a Task to
     * represent its execution.
     */
    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable, Executor executor) {
        return callAsync(callable, executor, null);
    }

    /**
     * Invokes the callable using the given executor, returning a Task to
     * represent its execution.
     */
    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable, Executor executor,
                                                              final CancellationToken cancellationToken) {
        // If the executor refuses the runnable by throwing, the returned task fails with a
        // FaultedTaskException wrapping that exception instead of the exception escaping.
        final TaskCompletionSource tcs = new TaskCompletionSource<TResult>();
        try {
            executor.execute(new CallableRunnable(cancellationToken, tcs, callable));
        } catch (Exception e) {
            tcs.setError(new FaultedTaskException(e));
        }
        return tcs.getTask();
    }

    /**
     * Starts incomplete; package-private, so pending tasks are only created inside this package.
     */
    Task() {}

    private Task(TResult result) {trySetResult(result);}

    private Task(boolean cancelled) {
        // false gives a completed task with a null result.
        if (cancelled) {trySetCancelled();} else {trySetResult(null);}
    }

    /**
     * Whether this task has completed due to an error or exception.
     *
     */

    public boolean isFaulted() {
        // Goes through getError, so checking isFaulted also counts as observing the error; the
        // nested synchronized works because the lock is reentrant.
        synchronized (lock) {return getError() != null;}
    }

    /**
     * Whether this task has been cancelled.
     */
    public boolean isCancelled() {
        synchronized (lock) {return cancelled;}
    }

    /**
     * Whether this task has completed.
     */
    public boolean isCompleted() {
        synchronized (lock) {return complete;}
    }

    /**
     * The result of a task if it has completed. If the task failed, this will return {@code null}.
     */
    public TResult getResult() {
        // Does not wait: it returns null while incomplete, after cancellation or after an error.
        synchronized (lock) {return result;}
    }

    /**
     * The error for a failed task.
     */
    public Exception getError() {
        synchronized (lock) {
            // Reading a set error marks it handled and tells any pending notifier it was observed,
            // then drops the notifier.
            if (error != null) {
                errorHandled = true;
                if(unobservedErrorNotifier!= null){
                    unobservedErrorNotifier.setObserved();
                    unobservedErrorNotifier = null;
                }
            }
            return error;
        }
    }

    boolean trySetResult(TResult result) {
        synchronized (lock) {
            // Only the first completion counts; later calls return false and change nothing.
            if (complete) {return false;}
            complete = true;
            this.result = result;
            lock.notifyAll();
            // Continuations run inside the lock on the calling thread, after waiters are woken.
            runContinuations();
            return true;
        }
    }

    boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) {return false;}
            complete = true;
            cancelled = true;
            lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    boolean trySetError(Exception error) {
        synchronized (lock) {
            if (complete) {return false;}
            complete = true;
            this.error = error;
            // Cleared before continuations run, so that one calling getError marks the error as
            // observed.
            this.errorHandled = false;
            lock.notifyAll();
            runContinuations();
            // A notifier is created only if no continuation read the error and a handler is
            // registered at this moment.
            if (!errorHandled && getUnobservedErrorHandler() != null) {
                unobservedErrorNotifier = new UnobservedErrorNotifier(this);
            }
            return true;
        }
    }

    private void runContinuations() {
        synchronized (lock) {
            // A continuation that throws ends the loop and its exception leaves the trySet call,
            // with checked exceptions wrapped in RuntimeException; later entries in the list do
            // not run.
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // After this nothing may be added; continueWith and continueWithTask check isCompleted
            // under the lock first.
            continuations = null;
        }
    }

    /**
     * Adds a continuation that returns a task, run on the immediate executor.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(continuation, IMMEDIATE_EXECUTOR, null);
    }

    /**
     * Schedules a task-returning continuation on the executor.
     */
    static <TContinuationResult, TResult> void runChainedAsync(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken ct) {

        try{
            // A throwing executor fails the returned task with a FaultedTaskException instead of
            // propagating the exception.
            executor.execute(new ChainedTaskRunnable( ct,  tcs, continuation, task));
        }catch (Exception e){
            tcs.setError(new FaultedTaskException(e));
        }

    }

    /**
     * Adds a continuation that returns a task and is scheduled on the given {@link java.util.concurrent.Executor}.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            Executor executor,
            final CancellationToken cancellationToken) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<TContinuationResult>();
        // Checking completion and queueing under one lock means the task cannot complete in
        // between and miss this continuation.
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new ContinueWithTaskRunnable(this, tcs, continuation, executor,cancellationToken));
            }
        }

        // Already complete: the continuation is scheduled straight on the executor, outside the
        // lock.
        if (completed) {runChainedAsync(tcs, continuation, this, executor, cancellationToken);}

        return tcs.getTask();
    }

    /**
     * Adds a synchronous continuation to this task, returning a new task that completes after the continuation has
     * finished running.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(continuation, IMMEDIATE_EXECUTOR, null);
    }

    static <TContinuationResult, TResult> void runContinuationAsync(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, TContinuationResult> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken cancellationToken) {

        try{
            executor.execute(new ContinuationRunnable( cancellationToken,  tcs, continuation, task));
        }catch (Exception e){
            tcs.setError(new FaultedTaskException(e));
        }

    }

    /**
     * Adds a continuation that will be scheduled using the executor, returning a new task that completes after the
     * continuation has finished running.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> continuation,
            Executor executor,
            final CancellationToken cancellationToken) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<TContinuationResult>();
        // Same check-then-queue under the lock as continueWithTask; the queued entry carries the
        // executor and token to use once completion arrives.
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new ContinueWithRunnable(this, tcs, continuation, executor, cancellationToken));
            }
        }

        if (completed) {runContinuationAsync(tcs, continuation, this, executor, cancellationToken);}

        return tcs.getTask();
    }

}

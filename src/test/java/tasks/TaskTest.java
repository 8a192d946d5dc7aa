/*
 * Checks the Task completion rules: immediate results and errors, executor results, failures and
 * refusals, continuations added before or after completion, cancellation tokens and a refused
 * second completion. NOW runs work on the calling thread, so those tasks are complete when the
 * call returns; background work is polled with waitFor.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;

public class TaskTest {

    /**
     * Runs each command inline, so results can be asserted straight after the call.
     */
    private static final Executor NOW = Runnable::run;

    @Test
    public void forResultAndForErrorAreCompleteAtOnce() {
        Task<String> ok = Task.forResult("wall");
        assertTrue(ok.isCompleted());
        assertEquals("wall", ok.getResult());
        assertFalse(ok.isFaulted());

        IOException error = new IOException("offline");
        Task<String> failed = Task.forError(error);
        assertTrue(failed.isCompleted());
        assertTrue(failed.isFaulted());
        assertSame(error, failed.getError());
        assertEquals(null, failed.getResult());
    }

    @Test
    public void callAsyncCarriesResultErrorAndRefusal() throws Exception {
        Task<Integer> result = Task.callAsync(() -> 42, Task.BACKGROUND_EXECUTOR);
        // The background executor finishes later, so the task is polled before reading its result.
        assertEquals(Integer.valueOf(42), waitFor(result).getResult());

        IllegalStateException thrown = new IllegalStateException("bad page");
        Task<Integer> failed = Task.callAsync(() -> { throw thrown; }, NOW);
        assertSame(thrown, failed.getError());

        RejectedExecutionException refusal = new RejectedExecutionException("full");
        Task<Integer> refused = Task.callAsync(() -> 1, command -> { throw refusal; });
        // A refusing executor does not throw to the caller; the task faults with a
        // FaultedTaskException whose cause is the refusal.
        assertTrue(refused.getError() instanceof FaultedTaskException);
        assertSame(refusal, refused.getError().getCause());
    }

    @Test
    public void continuationsChainBeforeAndAfterCompletion() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        Task<String> chained = source.getTask()
                .continueWith(task -> task.getResult() + 1)
                .continueWithTask(task -> Task.forResult("page " + task.getResult()));
        assertFalse(chained.isCompleted());
        source.setResult(1);
        // Setting 1 runs both continuations: 1 + 1 = 2, then "page 2".
        assertEquals("page 2", chained.getResult());

        // Already finished: the continuation runs at once.
        Task<String> late = source.getTask().continueWithTask(task -> Task.forResult("late " + task.getResult()));
        assertEquals("late 1", late.getResult());

        // An error in the chained task reaches the outer task.
        IOException error = new IOException("lost");
        Task<Object> failed = Task.forResult(1).continueWithTask(task -> Task.forError(error));
        assertSame(error, failed.getError());
    }

    @Test
    public void cancellationTokenDecidesWhetherTheContinuationRuns() {
        // A token that reports true skips the continuation, leaving the task cancelled with a null
        // result.
        Task<String> cancelled = Task.forResult("x").continueWith(task -> "ran", NOW, () -> true);
        assertTrue(cancelled.isCancelled());
        assertEquals(null, cancelled.getResult());

        Task<String> kept = Task.forResult("x").continueWith(task -> "ran", NOW, () -> false);
        assertFalse(kept.isCancelled());
        assertEquals("ran", kept.getResult());

        Task<Integer> callCancelled = Task.callAsync(() -> 1, NOW, () -> true);
        assertTrue(callCancelled.isCancelled());
    }

    @Test
    public void secondCompletionIsRefused() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult("first");
        try {
            // A completed task takes no second outcome: this throws IllegalStateException and the
            // first result stays.
            source.setError(new IOException("second"));
            fail("a completed task took a second outcome");
        } catch (IllegalStateException expected) {
            assertEquals("first", source.getTask().getResult());
        }
    }

    private static <T> Task<T> waitFor(Task<T> task) throws InterruptedException {
        // Up to 500 checks 10 ms apart, about 5 seconds, then returns even if unfinished, so the
        // caller's assertion fails.
        for (int i = 0; i < 500 && !task.isCompleted(); i++) {
            Thread.sleep(10);
        }
        return task;
    }
}

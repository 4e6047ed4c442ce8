/*
 * Tests Tasks.callAsync and continuation chains on a two-thread pool and a single-thread executor,
 * both shut down after each test. await polls until a task is complete and fails the test if it
 * never is. failure reads the cause out of the WrappedException that getResult throws. The cases
 * cover a value passed down a chain, failures passed on, continuation order, cancellation and null
 * arguments.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class TasksTest {

    ExecutorService pool = Executors.newFixedThreadPool(2);
    ExecutorService serial = Executors.newSingleThreadExecutor();

    @After
    public void shutDown()
    {
        pool.shutdownNow();
        serial.shutdownNow();
    }

    static <T> Task<T> await(Task<T> task) throws InterruptedException
    {
        // Polls every millisecond up to 5000 times, so a task gets at least five seconds to end.
        for (int i = 0; i < 5000 && !task.isComplete(); i++)
        {
            Thread.sleep(1);
        }
        assertTrue("task did not end", task.isComplete());
        return task;
    }

    static Throwable failure(Task<?> task)
    {
        return assertThrows(WrappedException.class, task::getResult).getCause();
    }

    @Test
    public void valueReachesResultAndContinuationChain() throws Exception
    {
        Task<Integer> task = Tasks.callAsync(pool, () -> 21);
        // 21 is doubled to 42 on the pool, then "!" is appended on the serial executor.
        Task<String> last = task.continueWith(pool, t -> t.getResult() * 2)
                .continueWith(serial, t -> t.getResult() + "!");
        assertEquals("42!", await(last).getResult());
        assertEquals(Integer.valueOf(21), task.getResult());
        assertFalse(last.isCanceled());
    }

    @Test
    public void failuresPassOnUnwrappedUnlessTheCauseIsNoException() throws Exception
    {
        IOException broken = new IOException("broken");
        Task<Integer> task = Tasks.callAsync(pool, () -> { throw broken; });
        Task<Integer> next = task.continueWith(pool, Task::getResult);
        // The continuation's getResult throws a WrappedException, yet next fails with the
        // IOException itself, not a second wrapper.
        assertSame(broken, failure(await(next)));
        assertSame(broken, failure(task));

        WrappedException wrapped = new WrappedException(new AssertionError("no exception"));
        // This wrapper's cause is an Error, not an Exception, so the wrapper itself is what the
        // task fails with.
        Task<Object> kept = Tasks.callAsync(pool, () -> 1).continueWith(pool, t -> { throw wrapped; });
        assertSame(wrapped, failure(await(kept)));
    }

    @Test
    public void continuationsRunOnceEachInOrderAddedEvenAfterTheEnd() throws Exception
    {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        source.continueWith(serial, t -> calls.add("a:" + t.getResult()));
        source.continueWith(serial, t -> calls.add("b:" + t.getResult()));
        // a and b are queued before the result is set from a pool thread.
        pool.execute(() -> source.setResult("done"));
        await(source);
        // c is added after completion, so continueWith drains it at once; waiting on its task
        // confirms it ran.
        await(source.continueWith(serial, t -> calls.add("c:" + t.getResult())));
        // An empty job on the single thread finishes only after everything queued before it there,
        // including a and b.
        serial.submit(() -> { }).get();
        assertEquals(List.of("a:done", "b:done", "c:done"), calls);
    }

    @Test
    public void cancellationPassesOnWithoutCallingTheContinuation() throws Exception
    {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        AtomicInteger called = new AtomicInteger();
        Task<Integer> next = source.continueWith(pool, t -> called.incrementAndGet());
        // Cancelling after the continuation is queued still reaches next.
        source.setCanceled();
        assertTrue(await(next).isCanceled());
        assertEquals(0, called.get());
    }

    @Test
    public void nullArgumentsFailOnTheCallingThread()
    {
        // Both checks throw NullPointerException on the calling thread, with these messages,
        // before anything is run.
        NullPointerException noExecutor = assertThrows(NullPointerException.class,
                () -> Tasks.callAsync(null, () -> 1));
        assertEquals("Executor must not be null", noExecutor.getMessage());
        NullPointerException noCallable = assertThrows(NullPointerException.class,
                () -> Tasks.callAsync(pool, null));
        assertEquals("Callback must not be null", noCallable.getMessage());
    }
}

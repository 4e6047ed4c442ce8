/*
 * Holds one task's outcome behind a single lock. setResult, setException or setCanceled records
 * the outcome and sets complete, then drains the listener queue once the lock is released.
 * continueWith creates a fresh source for the continuation's outcome and queues a listener that
 * ties the continuation and that source to this task. If this task is already complete, it drains
 * at once. getResult, isCanceled and isComplete read the same fields under the lock.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * The task that work completes through setResult, setException or setCanceled; each wakes the
 * listeners queued by continueWith.
 */
final class TaskCompletionSource<TResult> extends Task<TResult>
{

    /**
     * Guards complete, canceled, result and exception; the listener queue is only touched outside
     * the blocks that hold it.
     */
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value)
    {
        synchronized (lock)
        {
            result = value;
            complete = true;
        }
        // Draining after the synchronized block keeps listener work from running while the lock is
        // held.
        listeners.drainListeners(this);
    }

    public void setException(Exception failure)
    {
        synchronized (lock)
        {
            exception = failure;
            complete = true;
        }
        listeners.drainListeners(this);
    }

    public void setCanceled()
    {
        synchronized (lock)
        {
            canceled = true;
            complete = true;
        }
        listeners.drainListeners(this);
    }

    /**
     * Throws a WrappedException carrying the failure when the task failed.
     */
    @Override
    public TResult getResult()
    {
        synchronized (lock)
        {
            // The failure is checked first, so a recorded exception wins over any stored result.
            if (exception != null)
            {
                throw new WrappedException(exception);
            }
            return result;
        }
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation)
    {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        // The listener is queued before isComplete is read, so a completion landing between the
        // two still finds it in the queue.
        listeners.addListener(new ContinuationListener<>(executor, continuation, next));
        // A task that has already ended drains at once; otherwise its completion does.
        if (isComplete())
        {
            listeners.drainListeners(this);
        }
        return next;
    }

    @Override
    public boolean isCanceled()
    {
        synchronized (lock)
        {
            return canceled;
        }
    }

    @Override
    public boolean isComplete()
    {
        synchronized (lock)
        {
            return complete;
        }
    }
}

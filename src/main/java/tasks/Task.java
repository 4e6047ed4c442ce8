/*
 * Read-only view of an asynchronous result: subclasses report completion and cancellation, return
 * the result, and chain continuations that run on a given executor.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult>
{

    public Task()
    {
    }

    public abstract TResult getResult();

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);

    public abstract boolean isCanceled();

    public abstract boolean isComplete();
}

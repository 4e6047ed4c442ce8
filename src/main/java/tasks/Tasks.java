/*
 * Starts a callable on an executor and returns a task that CallableRunnable settles when the
 * callable ends; the completion source itself is returned as that task.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks
{

    public static <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callable)
    {
        // Null arguments fail here, before any work is scheduled.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<>();
        executor.execute(new CallableRunnable(completionSource, callable));
        return completionSource;
    }
}

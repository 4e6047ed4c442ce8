/*
 * Bridges task completion to a continuation: when notified, it hands a ContinuationRunnable to its
 * executor, which runs the continuation and settles completionSource.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult>
    implements OnCompleteListener<TResult>
{

    private final Executor executor;
    final Continuation<TResult, TContinuationResult> continuation;
    final TaskCompletionSource<TContinuationResult> completionSource;

    public ContinuationListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> completionSource)
    {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task)
    {
        // Work is deferred to the executor, so the continuation runs wherever that executor runs
        // it, not necessarily on the thread that delivered the completion.
        executor.execute(new ContinuationRunnable(this, task));
    }
}

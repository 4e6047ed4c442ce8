/*
 * Runs one continuation for a finished task and maps the outcome onto the listener's completion
 * source: cancellation propagates, a returned value becomes the result, and thrown exceptions
 * become failures.
 */
package tasks;

final class ContinuationRunnable
    implements Runnable
{

    private final ContinuationListener listener;
    private final Task task;

    ContinuationRunnable(ContinuationListener listener, Task task)
    {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run()
    {
        // The continuation is not called for a canceled task.
        if (task.isCanceled())
        {
            listener.completionSource.setCanceled();
            return;
        }
        Object result;
        try
        {
            result = listener.continuation.then(task);
        }
        catch (WrappedException wrappedException)
        {
            // A wrapper is unwrapped only when its cause is an Exception; otherwise the wrapper
            // itself is recorded.
            if (wrappedException.getCause() instanceof Exception)
            {
                listener.completionSource.setException((Exception)wrappedException.getCause());
                return;
            } else
            {
                listener.completionSource.setException(wrappedException);
                return;
            }
        }
        catch (Exception exception)
        {
            listener.completionSource.setException(exception);
            return;
        }
        listener.completionSource.setResult(result);
    }
}

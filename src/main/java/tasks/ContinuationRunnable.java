package tasks;

final class ContinuationRunnable
    implements Runnable
{

    private final ContinuationListener listener;
    private final Task task;

    ContinuationRunnable(ContinuationListener continuationlistener, Task task1)
    {
        listener = continuationlistener;
        task = task1;
    }

    @Override
    public final void run()
    {
        // Cancellation passes straight through; the continuation is not called for a canceled
        // task.
        if (task.isCanceled())
        {
            listener.completionSource.setCanceled();
            return;
        }
        Object obj;
        try
        {
            obj = listener.continuation.then(task);
        }
        catch (WrappedException wrappedexception)
        {
            // A WrappedException carrying an Exception is unwrapped so the continuation's task
            // fails with the real cause; any other cause keeps the wrapper.
            if (wrappedexception.getCause() instanceof Exception)
            {
                listener.completionSource.setException((Exception)wrappedexception.getCause());
                return;
            } else
            {
                listener.completionSource.setException(wrappedexception);
                return;
            }
        }
        catch (Exception exception)
        {
            listener.completionSource.setException(exception);
            return;
        }
        // Reached only when the continuation returned normally.
        listener.completionSource.setResult(obj);
    }
}

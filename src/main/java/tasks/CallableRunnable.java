/*
 * Runs a callable and settles a completion source with its return value or, if it throws an
 * Exception, with that exception.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableRunnable
    implements Runnable
{

    private final Callable callable;
    private final TaskCompletionSource completionSource;

    CallableRunnable(TaskCompletionSource completionSource, Callable callable)
    {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public final void run()
    {
        try
        {
            // Throwables that are not Exceptions are not caught here and leave the source
            // unsettled.
            completionSource.setResult(callable.call());
            return;
        }
        catch (Exception exception)
        {
            completionSource.setException(exception);
        }
    }
}

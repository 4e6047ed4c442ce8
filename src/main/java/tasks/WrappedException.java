package tasks;

/**
 * Unchecked carrier for a failure, so it can pass through methods that declare no exceptions.
 */
public class WrappedException extends RuntimeException
{

    public WrappedException(Throwable cause)
    {
        // The failure is kept only as the cause, and getCause gives it back.
        super(cause);
    }
}

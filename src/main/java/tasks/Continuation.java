/*
 * Callback that receives a finished task and produces the result of a follow-on task.
 */
package tasks;

public interface Continuation<TResult, TContinuationResult>
{

    public abstract TContinuationResult then(Task<TResult> task);
}

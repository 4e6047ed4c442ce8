/*
 * Callback invoked with a task once it has finished, used by ListenerQueue to notify waiters.
 */
package tasks;

interface OnCompleteListener<TResult>
{

    public abstract void onComplete(Task<TResult> task);
}

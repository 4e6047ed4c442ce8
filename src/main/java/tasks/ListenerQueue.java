package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds listeners until a task finishes, then notifies each once in insertion order.
 */
final class ListenerQueue<TResult>
{

    private final Object lockqueueholder;
    @GuardedBy("mLock")
    private boolean mLockedbyObject;
    @GuardedBy("mLock")
    private Queue<OnCompleteListener<TResult>> mLockedbyObjectWithTask;

    ListenerQueue()
    {
        lockqueueholder = new Object();
    }

    public final void drainListeners(Task<TResult> task)
    {
        synchronized (lockqueueholder)
        {
            // Nothing to do with no listeners yet, and a second caller backs off while a drain is
            // already running, so listeners are never notified twice or concurrently.
            if (mLockedbyObjectWithTask == null || mLockedbyObject)
            {
                return;
            }
            mLockedbyObject = true;
        }
        // Listeners are polled under the lock but notified outside of it
        while (true)
        {
            OnCompleteListener<TResult> oncompletelistener;
            synchronized (lockqueueholder)
            {
                oncompletelistener = mLockedbyObjectWithTask.poll();
                if (oncompletelistener == null)
                {
                    // Flag is cleared in the same locked block that sees the queue empty, so a
                    // listener added afterwards is left for the next drain.
                    mLockedbyObject = false;
                    return;
                }
            }
            // Called outside the lock so a listener can add further listeners without deadlocking;
            // those are picked up by this same loop.
            oncompletelistener.onComplete(task);
        }
    }

    public final void addListener(OnCompleteListener<TResult> oncompletelistener)
    {
        synchronized (lockqueueholder)
        {
            if (mLockedbyObjectWithTask == null)
            {
                // The queue is created lazily on the first listener.
                mLockedbyObjectWithTask = new ArrayDeque<>();
            }
            mLockedbyObjectWithTask.add(oncompletelistener);
        }
    }
}

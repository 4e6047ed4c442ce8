/*
 * Holds completion listeners until a task finishes and notifies each one once, in the order it was
 * added, with at most one drain active at a time.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class ListenerQueue<TResult>
{

    private final Object mLock;
    @GuardedBy("mLock")
    private boolean mDraining;
    @GuardedBy("mLock")
    private Queue<OnCompleteListener<TResult>> mListeners;

    ListenerQueue()
    {
        mLock = new Object();
    }

    public final void drainListeners(Task<TResult> task)
    {
        synchronized (mLock)
        {
            // Returns at once if nothing was ever added or another call is already draining; that
            // drain also delivers listeners added in the meantime.
            if (mListeners == null || mDraining)
            {
                return;
            }
            mDraining = true;
        }
        // Listeners are polled under the lock but notified outside of it
        while (true)
        {
            OnCompleteListener<TResult> listener;
            synchronized (mLock)
            {
                listener = mListeners.poll();
                if (listener == null)
                {
                    mDraining = false;
                    return;
                }
            }
            // Calling outside the lock lets listeners or other threads add listeners during
            // notification without waiting on it.
            listener.onComplete(task);
        }
    }

    public final void addListener(OnCompleteListener<TResult> listener)
    {
        synchronized (mLock)
        {
            if (mListeners == null)
            {
                mListeners = new ArrayDeque<>();
            }
            mListeners.add(listener);
        }
    }
}

/*
 * Carries a paused collectSubscribers call across suspension. When resumed, invokeSuspend records
 * the value it was resumed with, flags label, and calls back into the same MutexImpl with this
 * object as the continuation.
 */
package app.sync;

import continuations.Continuation;
import coroutines.ContinuationImpl;
import mutex.Mutex;

import java.util.Iterator;
import java.util.Map;

// Saved state of the suspending MutexImpl.collectSubscribers call.
public final class MutexLockContinuation extends ContinuationImpl {
    public Map L$0;
    public Iterator L$1;
    public DependencyKey L$2;
    public Mutex L$3;
    public Map L$4;
    public Object L$5;
    public Object result;
    public int label;
    public final MutexImpl this$0;

    public MutexLockContinuation(MutexImpl this$02, Continuation completion) {
        super(completion);
        this.this$0 = this$02;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the highest bit of label and leaves its other bits as they were, so
        // collectSubscribers receives the object with this flag set.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectSubscribers(this);
    }
}

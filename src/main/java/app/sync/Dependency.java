/*
 * Pairs a mutex with an optional subscriber and gives the pair value semantics. Two instances are
 * equal only when both the mutex and the subscriber match, and the hash combines both fields so it
 * agrees with that equality.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import mutex.BasicMutex;
import mutex.Mutex;
import sessions.Subscriber;

public final class Dependency {
    public final Mutex mutex;
    /**
     * Starts null and is the one field that can be reassigned. Changing it changes both equality
     * and the hash, so an instance already used as a hash key would then sit in the wrong bucket.
     */
    public Subscriber subscriber;

    public Dependency(BasicMutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        if (!Intrinsics.areEqual(this.mutex, dependency.mutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.mutex.hashCode() * 31;
        Subscriber subscriber2 = this.subscriber;
        // A null subscriber adds 0, so with no subscriber the hash is just 31 times the mutex
        // hash.
        return hashCode + (subscriber2 == null ? 0 : subscriber2.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}

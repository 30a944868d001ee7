/*
 * Runnable that passes a WeakReference to N7.b for kind 0 or N7.a otherwise; holding only the
 * reference leaves the referent collectable, so it may already be cleared when run() executes.
 */
package app.dispatch;

import com.inmobi.media.N7;

import java.lang.ref.WeakReference;

public final class WeakRefDispatcher implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakRefDispatcher(int kind, WeakReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WeakReference reference = this.reference;
        switch (kind) {
            case 0:
                N7.b(reference);
                return;
            default:
                N7.a(reference);
                return;
        }
    }
}

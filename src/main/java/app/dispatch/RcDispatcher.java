/*
 * Runnable over a single rc instance: kind 0 calls rc.c, kind 1 calls rc.a and every other value
 * calls rc.b, each with only the target as argument.
 */
package app.dispatch;

import com.inmobi.media.rc;

public final class RcDispatcher implements Runnable {
    public final int kind;
    public final rc target;

    public RcDispatcher(rc target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        rc target = this.target;
        switch (kind) {
            case 0:
                rc.c(target);
                return;
            case 1:
                rc.a(target);
                return;
            default:
                rc.b(target);
                return;
        }
    }
}

/*
 * Runnable that pairs an rc target with an InMobiAdRequestStatus and forwards both to rc.a when
 * kind is 0 or to rc.b otherwise.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc;

public final class RcStatusDispatcher implements Runnable {
    public final int kind;
    public final rc target;
    public final InMobiAdRequestStatus status;

    public RcStatusDispatcher(rc target, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = status;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        InMobiAdRequestStatus status = this.status;
        rc target = this.target;
        // The single-argument rc.a and rc.b used by RcDispatcher are different overloads; these
        // take the status as a second argument.
        switch (kind) {
            case 0:
                rc.a(target, status);
                return;
            default:
                rc.b(target, status);
                return;
        }
    }
}

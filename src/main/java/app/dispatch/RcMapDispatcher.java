/*
 * Runnable that forwards an rc target and a raw Map to rc.a for kind 0 or rc.b for any other kind;
 * the map reference is passed through as stored, with no copy made here.
 */
package app.dispatch;

import com.inmobi.media.rc;

import java.util.Map;

public final class RcMapDispatcher implements Runnable {
    public final int kind;
    public final rc target;
    public final Map map;

    public RcMapDispatcher(rc target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Map map = this.map;
        rc target = this.target;
        switch (kind) {
            case 0:
                rc.a(target, map);
                return;
            default:
                rc.b(target, map);
                return;
        }
    }
}

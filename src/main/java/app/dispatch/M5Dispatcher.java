/*
 * Runnable over one M5 instance that calls M5.b for kind 0, M5.a for kind 1 and M5.c for any other
 * kind, for example 2, passing only the target.
 */
package app.dispatch;

import com.inmobi.media.M5;

public final class M5Dispatcher implements Runnable {
    public final int kind;
    public final M5 target;

    public M5Dispatcher(M5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        M5 target = this.target;
        switch (kind) {
            case 0:
                M5.b(target);
                return;
            case 1:
                M5.a(target);
                return;
            default:
                M5.c(target);
                return;
        }
    }
}

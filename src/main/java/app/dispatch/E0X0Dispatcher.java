/*
 * Runnable over a single E0 target: kind 0 calls E0.d, kind 1 calls x0_2.a, and every other value,
 * such as 2 or -1, falls through to x0_2.b, each receiving only the target.
 */
package app.dispatch;

import com.inmobi.media.E0;
import com.inmobi.media.x0_2;

public final class E0X0Dispatcher implements Runnable {
    public final int kind;
    public final E0 target;

    public E0X0Dispatcher(E0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        E0 target = this.target;
        switch (kind) {
            case 0:
                E0.d(target);
                return;
            case 1:
                x0_2.a(target);
                return;
            default:
                x0_2.b(target);
                return;
        }
    }
}

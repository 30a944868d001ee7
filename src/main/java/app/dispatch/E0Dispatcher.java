/*
 * Runnable that later hands a captured E0 and ya_2 pair to E0.c when kind is 0 or to E0.b for any
 * other kind; all fields are final, so each instance makes the same call every time it runs.
 */
package app.dispatch;

import com.inmobi.media.E0;
import com.inmobi.media.ya_2;

public final class E0Dispatcher implements Runnable {
    public final int kind;
    public final E0 target;
    public final ya_2 item;

    public E0Dispatcher(E0 target, ya_2 item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ya_2 item = this.item;
        E0 target = this.target;
        switch (kind) {
            case 0:
                E0.c(target, item);
                return;
            default:
                E0.b(target, item);
                return;
        }
    }
}

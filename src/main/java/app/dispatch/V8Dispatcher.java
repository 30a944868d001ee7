/*
 * Runnable over one v8_2 instance that calls v8_2.b when kind is 0 and v8_2.a for every other
 * kind, passing only the target.
 */
package app.dispatch;

import com.inmobi.media.v8_2;

public final class V8Dispatcher implements Runnable {
    public final int kind;
    public final v8_2 target;

    public V8Dispatcher(v8_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        v8_2 target = this.target;
        switch (kind) {
            case 0:
                v8_2.b(target);
                return;
            default:
                v8_2.a(target);
                return;
        }
    }
}

/*
 * Runnable that pairs a ValueCallback with a Y9 and hands them, callback first, to V9.a for kind
 * 0, Y9.b for kind 1 or Y9.a for anything else.
 */
package app.dispatch;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import callbacks.ValueCallback;

public final class V9Y9Dispatcher implements Runnable {
    public final int kind;
    public final ValueCallback callback;
    public final Y9 target;

    /**
     * The constructor takes the Y9 before the callback, the reverse of the order in which run()
     * passes them on.
     */
    public V9Y9Dispatcher(int kind, Y9 target, ValueCallback callback) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Y9 target = this.target;
        ValueCallback callback = this.callback;
        switch (kind) {
            case 0:
                V9.a(callback, target);
                return;
            case 1:
                Y9.b(callback, target);
                return;
            default:
                Y9.a(callback, target);
                return;
        }
    }
}

/*
 * Adapts Y9 to the ResultListener interface: each onResult call forwards the stored Y9 and
 * ValueCallback plus the incoming Result and List to Y9.a for kind 0 or Y9.b otherwise. The target
 * comes first here, unlike V9Y9Dispatcher, which passes the callback first.
 */
package app.dispatch;

import com.inmobi.media.Y9;

import java.util.List;

import callbacks.ValueCallback;
import results.Result;
import results.ResultListener;

public final class Y9ListenerDispatcher implements ResultListener {
    public final int kind;
    public final Y9 target;
    public final ValueCallback callback;

    public Y9ListenerDispatcher(int kind, Y9 target, ValueCallback callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result, List list) {
        int kind = this.kind;
        ValueCallback callback = this.callback;
        Y9 target = this.target;
        switch (kind) {
            case 0:
                Y9.a(target, callback, result, list);
                return;
            default:
                Y9.b(target, callback, result, list);
                return;
        }
    }
}

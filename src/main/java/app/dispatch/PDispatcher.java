/*
 * Runnable that passes its captured Action to P.b when kind is 0 and to P.a for every other kind;
 * the action is never invoked here, only handed on.
 */
package app.dispatch;

import com.inmobi.media.P;

import callbacks.Action;

public final class PDispatcher implements Runnable {
    public final int kind;
    public final Action action;

    public PDispatcher(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Action action = this.action;
        switch (kind) {
            case 0:
                P.b(action);
                return;
            default:
                P.a(action);
                return;
        }
    }
}

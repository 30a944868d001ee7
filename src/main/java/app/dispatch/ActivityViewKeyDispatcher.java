/*
 * Defers a call into a0_2.a until run() executes, carrying a host that is either an Activity or a
 * View together with a time, a flag and options; kind picks which overload receives the host.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.a0_2;
import com.inmobi.media.oa_2;

public final class ActivityViewKeyDispatcher implements Runnable {
    public final int kind;
    public final long time;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it; run() casts it back
     * according to kind, so kind 0 with a View host, or any other kind with an Activity that is
     * not a View, throws ClassCastException.
     */
    public final KeyEvent.Callback host;
    public final boolean flag;
    public final a0_2 target;
    public final oa_2 options;

    public ActivityViewKeyDispatcher(a0_2 target, KeyEvent.Callback host, long time, boolean flag, oa_2 options, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
        this.time = time;
        this.flag = flag;
        this.options = options;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        KeyEvent.Callback host = this.host;
        switch (kind) {
            case 0:
                a0_2.a(this.target, (Activity) host, this.time, this.flag, this.options);
                return;
            default:
                a0_2.a(this.target, (View) host, this.time, this.flag, this.options);
                return;
        }
    }
}

/*
 * Captures a string, a flag, an N4 and an L1 so a later run() can pass them, in that order, to
 * h2_2.b when kind is 0 or to h2_2.a for any other kind.
 */
package app.dispatch;

import com.inmobi.media.L1;
import com.inmobi.media.N4;
import com.inmobi.media.h2_2;

public final class H2Dispatcher implements Runnable {
    public final int kind;
    public final String value;
    public final boolean flag;
    public final N4 params;
    public final L1 listener;

    /**
     * Parameters arrive with kind last, in a different order from the field declarations; callers
     * must follow this signature, not the field order.
     */
    public H2Dispatcher(String value, boolean flag, N4 params, L1 listener, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        String value = this.value;
        L1 listener = this.listener;
        N4 params = this.params;
        switch (kind) {
            case 0:
                h2_2.b(value, flag, params, listener);
                return;
            default:
                h2_2.a(value, flag, params, listener);
                return;
        }
    }
}

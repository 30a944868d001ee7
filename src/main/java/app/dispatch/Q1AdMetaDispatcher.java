/*
 * Defers a call that pairs a q1_2 target with an AdMetaInfo: run() calls q1_2.b for kind 0 and
 * q1_2.a otherwise, with the target first and the meta info second.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1_2;

public final class Q1AdMetaDispatcher implements Runnable {
    public final int kind;
    public final q1_2 target;
    public final AdMetaInfo adMetaInfo;

    public Q1AdMetaDispatcher(q1_2 target, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AdMetaInfo adMetaInfo = this.adMetaInfo;
        q1_2 target = this.target;
        switch (kind) {
            case 0:
                q1_2.b(target, adMetaInfo);
                return;
            // Any non-zero kind, for example 1 or 7, takes this branch.
            default:
                q1_2.a(target, adMetaInfo);
                return;
        }
    }
}

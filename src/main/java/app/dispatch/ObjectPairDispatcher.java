/*
 * Bundles thirty different two-argument static calls behind a single Runnable. The constructor
 * stores an int selector and two untyped objects; run() casts them to the types the chosen branch
 * expects and forwards them. Type checking therefore happens only when run() executes: a
 * mismatched pair is accepted at construction and fails with ClassCastException later, while null
 * passes every cast and reaches the callee unchanged.
 */
package app.dispatch;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E0;
import com.inmobi.media.M5;
import com.inmobi.media.N4;
import com.inmobi.media.N5;
import com.inmobi.media.N8;
import com.inmobi.media.O0;
import com.inmobi.media.P1;
import com.inmobi.media.Pa;
import com.inmobi.media.Q6;
import com.inmobi.media.R1;
import com.inmobi.media.R5;
import com.inmobi.media.Rc;
import com.inmobi.media.Sa;
import com.inmobi.media.U9;
import com.inmobi.media.V0;
import com.inmobi.media.V1;
import com.inmobi.media.V9;
import com.inmobi.media.Xb;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8_2;
import com.inmobi.media.f1_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.nc;
import com.inmobi.media.p1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.rc;
import com.inmobi.media.v3_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;
import com.inmobi.media.z7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.vungle.ads.j3_2;
import com.vungle.ads.y0_2;

import java.util.Map;

import callbacks.ValueCallback;

public final class ObjectPairDispatcher implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own case and everything else,
     * including negatives, reaches the default.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry the first argument of any branch; its real type
     * depends entirely on kind.
     */
    public final Object first;
    public final Object second;

    public ObjectPairDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                M5.a((M5) first, (R1) second);
                return;
            case 1:
                N8.a((b8_2) first, (e8_2) second);
                return;
            case 2:
                O0.a((O0) first, (ApplicationExitInfo) second);
                return;
            case 3:
                Pa.a((Pa) first, (Sa) second);
                return;
            case 4:
                Q6.a((P1) first, (Q6) second);
                return;
            case 5:
                R5.a((Map) first, (N5) second);
                return;
            case 6:
                V0.a((Context) first, (V0) second);
                return;
            case 7:
                V9.a((ValueCallback) first, (U9) second);
                return;
            case 8:
                f1_2.b((com.inmobi.media.k_2) first, (String) second);
                return;
            case 9:
                h2_2.a((V1) first, (N4) second);
                return;
            case 10:
                k2_2.a((k2_2) first, (ViewGroup) second);
                return;
            case 11:
                l7_2.a((l7_2) first, (Rc) second);
                return;
            case 12:
                m6_2.a((m6_2) first, (Context) second);
                return;
            case 13:
                // Unlike the other branches, second is forwarded uncast, so any object or null
                // reaches nc.a.
                nc.a((nc) first, second);
                return;
            case 14:
                q1_2.a((q1_2) first, (RelativeLayout) second);
                return;
            case 15:
                // Cases 15 to 19 all call rc.a; the cast on second picks the overload at compile
                // time, so changing a cast here switches to a different method without any error.
                rc.a((rc) first, (byte[]) second);
                return;
            case 16:
                rc.a((rc) first, (String) second);
                return;
            case 17:
                rc.a((rc) first, (p1_2) second);
                return;
            case 18:
                rc.a((rc) first, (Xb) second);
                return;
            case 19:
                rc.a((rc) first, (AdMetaInfo) second);
                return;
            case 20:
                // Cases 20 to 22 all go to v3_2 with the Context in second position; 21 and 22
                // share the name a and differ only by the cast on the first argument.
                v3_2.b((WindowInsets) first, (Context) second);
                return;
            case 21:
                v3_2.a((Integer) first, (Context) second);
                return;
            case 22:
                v3_2.a((Map) first, (Context) second);
                return;
            case 23:
                w0_2.a((z7) first, (E0) second);
                return;
            case 24:
                w5_2.a((w5_2) first, (com.inmobi.media.s0_2) second);
                return;
            case 25:
                ya_2.a((ya_2) first, (String) second);
                return;
            case 26:
                InMobiSdk.c((SdkInitializationListener) first, (String) second);
                return;
            case 27:
                // Cases 27, 28 and the default all take a j3_2 as second argument but route to
                // three different classes.
                com.vungle.ads.z_2.a((com.vungle.ads.z_2) first, (j3_2) second);
                return;
            case 28:
                com.vungle.ads.c0_2.f((com.vungle.ads.d0_2) first, (j3_2) second);
                return;
            // Reached by 29 and by every value not listed above, so an unexpected kind still casts
            // to g1_2 and j3_2 rather than doing nothing.
            default:
                y0_2.b((com.vungle.ads.g1_2) first, (j3_2) second);
                return;
        }
    }
}

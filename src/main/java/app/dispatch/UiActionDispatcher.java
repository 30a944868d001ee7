/*
 * Collects twenty-two single-argument actions, mostly static calls into com.inmobi and com.vungle
 * classes plus a few app-side actions, behind one Runnable. The target is stored as Object and
 * cast inside run() to whatever the selected branch expects, so a wrong pairing of kind and target
 * only surfaces as a ClassCastException when the runnable executes.
 */
package app.dispatch;

import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.obsalio.englishgrammar.activity.SplashActivity;

import ads.NativeAdHelper;

/**
 * Runs one of several actions on a captured target, chosen by {@code kind}.
 */
public final class UiActionDispatcher implements Runnable {
    /**
     * Fixed at construction; values 0 to 20 map to explicit cases and anything else runs the
     * ImageView animation.
     */
    public final int kind;
    public final Object target;

    public UiActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.inmobi.media.a2_2.a((android.webkit.WebView) target);
                return;
            case 1:
                com.inmobi.media.b_2.b((com.inmobi.media.b_2) target);
                return;
            case 2:
                com.inmobi.media.cd.a((com.inmobi.media.dd) target);
                return;
            case 3:
                com.inmobi.media.d4.a((com.inmobi.media.d4) target);
                return;
            case 4:
                // Cases 4 and 5 both call f1_2.b; the cast on target picks the overload, a k_2 in
                // one and a String in the other.
                com.inmobi.media.f1_2.b((com.inmobi.media.k_2) target);
                return;
            case 5:
                com.inmobi.media.f1_2.b((String) target);
                return;
            case 6:
                com.inmobi.media.j1_2.a((com.inmobi.media.j1_2) target);
                return;
            case 7:
                com.inmobi.media.n0_2.a((com.inmobi.media.o0_2) target);
                return;
            case 8:
                com.inmobi.media.q1_2.a((com.inmobi.media.q1_2) target);
                return;
            case 9:
                com.inmobi.media.s1_2.a((com.inmobi.media.s1_2) target);
                return;
            case 10:
                com.inmobi.media.u2_2.a((java.util.List) target);
                return;
            case 11:
                // Cases 11 and 12 call different static methods of InMobiUnifiedIdService, one
                // with an InMobiUserDataModel and one with an InMobiUnifiedIdInterface.
                com.inmobi.unifiedId.InMobiUnifiedIdService.a((com.inmobi.unifiedId.InMobiUserDataModel) target);
                return;
            case 12:
                com.inmobi.unifiedId.InMobiUnifiedIdService.b((com.inmobi.unifiedId.InMobiUnifiedIdInterface) target);
                return;
            case 13:
                com.vungle.ads.s_2.c((com.vungle.ads.internal.executor.l_2) target);
                return;
            case 14:
                com.vungle.ads.z_2.b((com.vungle.ads.z_2) target);
                return;
            case 15:
                com.vungle.ads.internal.load.i_2.a((com.vungle.ads.internal.load.i_2) target);
                return;
            case 16:
                // Cases 16 and 17 reach app classes outside the SDK packages through their static
                // fire and process methods.
                scheduling.ScheduledTask.fire((scheduling.ScheduledTask) target);
                return;
            case 17:
                jobs.QueuedJob.process((jobs.QueuedJob) target);
                return;
            case 18:
                com.vungle.ads.internal.util.i_2.b((com.vungle.ads.internal.util.i_2) target);
                return;
            case 19:
                ((NativeAdHelper) target).handleClick();
                return;
            case 20:
                ((SplashActivity) target).proceed();
                return;
            // Animates the ImageView to full opacity and natural scale from whatever values it
            // currently has, using a bounce curve over 1000 ms; kinds above 20 or below 0 also end
            // up here.
            default:
                ((ImageView) target).animate().alpha(1f).scaleX(1f).scaleY(1f)
                        .setInterpolator(new BounceInterpolator()).setDuration(1000).start();
                return;
        }
    }
}

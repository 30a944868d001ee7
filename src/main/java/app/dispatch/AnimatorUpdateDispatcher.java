/*
 * Listens to a ValueAnimator and, on every update frame, forwards the captured s7_2 target and
 * View plus the animator itself to N0.b when kind is 0, otherwise to N0.a.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.s7_2;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final s7_2 target;
    public final View view;

    public AnimatorUpdateDispatcher(s7_2 target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int kind = this.kind;
        View view = this.view;
        s7_2 target = this.target;
        switch (kind) {
            case 0:
                N0.b(target, view, animator);
                return;
            // Any kind other than 0, including negative values, ends here.
            default:
                N0.a(target, view, animator);
                return;
        }
    }
}

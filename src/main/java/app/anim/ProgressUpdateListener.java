/*
 * Keeps the result screen's progress bar and percent text in step with a running animator on each
 * frame, but only in mode 2; any other mode does nothing.
 */
package app.anim;

import android.animation.ValueAnimator;

import app.lesson.TestResultFragment;

import java.util.Locale;

/**
 * Mode 2: shows the animated result (0 to 1000) on the progress bar and as a percent.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TestResultFragment fragment;
    public final int mode;

    public ProgressUpdateListener(TestResultFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (mode == 2) {
            // The cast needs an int animator; integer division maps 0 to 1000 onto whole percents,
            // so 755 shows as 75%.
            int value = (Integer) animation.getAnimatedValue();
            fragment.progressBar.setProgress(value);
            fragment.scoreText.setText(String.format(Locale.US, "%d%%", value / 10));
        }
    }
}

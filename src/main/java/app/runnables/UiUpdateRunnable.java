package app.runnables;

import app.lesson.QuestionFragment;

/**
 * Mode 2: while the test is not finished, scrolls the question page so the explanation shows.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int mode;
    public final QuestionFragment fragment;
    public final boolean finished;

    public UiUpdateRunnable(int mode, QuestionFragment fragment, boolean finished) {
        this.mode = mode;
        this.fragment = fragment;
        this.finished = finished;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (mode == 2 && !finished) {
            fragment.scrollView.smoothScrollTo(0, fragment.explainText.getBottom());
        }
    }
}

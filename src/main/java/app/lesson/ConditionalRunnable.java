/*
 * Wrapper that is posted onto a fragment's handler, so that delayed work is dropped if the
 * fragment has paused by the time it runs.
 */
package app.lesson;

/** Runs the action only while the fragment is resumed. */
public final class ConditionalRunnable implements Runnable {
    public final Runnable action;
    public final int mode;
    public final BaseFragment fragment;

    public ConditionalRunnable(BaseFragment fragment, Runnable action, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 and every other mode behave the same. The resumed flag is checked when run()
        // executes, not when the wrapper is posted, and a skipped action is not retried.
        switch (this.mode) {
            case 0:
                if (this.fragment.resumed) {
                    this.action.run();
                    return;
                }
                return;
            default:
                if (this.fragment.resumed) {
                    this.action.run();
                    return;
                }
                return;
        }
    }
}

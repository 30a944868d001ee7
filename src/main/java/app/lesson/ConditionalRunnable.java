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
        int i = this.mode;
        Runnable runnable = this.action;
        BaseFragment baseFragment = this.fragment;
        // Both modes act the same. When the fragment is not resumed, the action is dropped rather
        // than deferred, so it never runs later.
        switch (i) {
            case 0:
                if (baseFragment.resumed) {
                    runnable.run();
                    return;
                }
                return;
            default:
                if (baseFragment.resumed) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}

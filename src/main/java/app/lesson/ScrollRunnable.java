package app.lesson;

import app.tasks.DelayedTask;

/**
 * Same flow as ListLoadRunnable but for TopicListFragment. Mode 1 targets topics.size() - 1, so an
 * empty list gives -1.
 */
public final class ScrollRunnable implements Runnable {
    public final TopicListFragment fragment;
    public final int mode;

    public ScrollRunnable(TopicListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TopicListFragment topicListFragment = this.fragment;
        switch (i) {
            case 0:
                DelayedTask delayedTask = new DelayedTask(this, 11);
                topicListFragment.handler.post(new ConditionalRunnable(topicListFragment, delayedTask, 0));
                return;
            default:
                topicListFragment.topicsList.smoothScrollToPosition(topicListFragment.topics.size() - 1);
                return;
        }
    }
}

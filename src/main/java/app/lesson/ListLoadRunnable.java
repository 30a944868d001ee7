package app.lesson;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.DelayedTask;

/**
 * Mode 0 is the completion callback given to LevelDataLoader on its own Thread. It reposts through
 * the fragment's main-thread handler, gated on being resumed. Mode 1 scrolls the list.
 */
public final class ListLoadRunnable implements Runnable {
    public final MixedTopicFragment fragment;
    public final int mode;

    public ListLoadRunnable(MixedTopicFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MixedTopicFragment mixedTopicFragment = this.fragment;
        switch (i) {
            case 0:
                DelayedTask delayedTask = new DelayedTask(this, 10);
                mixedTopicFragment.handler.post(new ConditionalRunnable(mixedTopicFragment, delayedTask, 0));
                return;
            default:
                RecyclerView recyclerView = mixedTopicFragment.topicsList;
                recyclerView.smoothScrollToPosition(mixedTopicFragment.topics.size() - 1);
                return;
        }
    }
}

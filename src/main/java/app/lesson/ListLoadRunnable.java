/*
 * Callback for MixedTopicFragment. Mode 0 is given to the background LevelDataLoader, and mode 1
 * scrolls the topic list to its last item.
 */
package app.lesson;

import app.tasks.DelayedTask;

public final class ListLoadRunnable implements Runnable {
    public final MixedTopicFragment fragment;
    public final int mode;

    public ListLoadRunnable(MixedTopicFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The follow-up is posted through the fragment's main-thread Handler and runs only
                // if the fragment is resumed at that moment. DelayedTask receives this runnable
                // and 10.
                this.fragment.handler.post(new ConditionalRunnable(this.fragment, new DelayedTask(this, 10), 0));
                return;
            default:
                // The last index is size-1; for example, 12 topics scroll to position 11.
                this.fragment.topicsList.smoothScrollToPosition(this.fragment.topics.size() - 1);
                return;
        }
    }
}

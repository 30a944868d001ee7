/*
 * Callback for TopicListFragment. Mode 0 is given to the background LevelDataLoader, and mode 1
 * scrolls the topic list to its last item.
 */
package app.lesson;

import app.tasks.DelayedTask;

public final class ScrollRunnable implements Runnable {
    public final TopicListFragment fragment;
    public final int mode;

    public ScrollRunnable(TopicListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The follow-up is posted through the fragment's main-thread Handler and runs only
                // if the fragment is resumed at that moment. DelayedTask receives this runnable
                // and 11.
                this.fragment.handler.post(new ConditionalRunnable(this.fragment, new DelayedTask(this, 11), 0));
                return;
            default:
                // The last index is size-1; for example, 20 topics scroll to position 19.
                this.fragment.topicsList.smoothScrollToPosition(this.fragment.topics.size() - 1);
                return;
        }
    }
}

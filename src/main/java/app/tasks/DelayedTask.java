/*
 * Runs one deferred step chosen by kind, casting the same target object to the type that kind
 * needs; a target of the wrong type for its kind throws ClassCastException, and an unknown kind
 * does nothing.
 */
package app.tasks;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import ads.InterstitialAdHelper;
import app.lesson.ListLoadRunnable;
import app.lesson.MixedTopicFragment;
import app.lesson.RateDialogController;
import app.lesson.ScrollRunnable;
import app.lesson.TestResultFragment;
import app.lesson.TopicListFragment;

import com.obsalio.englishgrammartest.R;

/**
 * Work posted for later, by kind: 9 preloads the interstitial again, 10 and 11 show the loaded
 * mixed tests and topics, 12 shows the rate dialog.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            // Kind 9 needs the interstitial helper itself as its target.
            case 9:
                ((InterstitialAdHelper) target).preload();
                return;
            case 10:
                // Kinds 10 and 11 get a runnable, not the fragment, and reach the fragment through
                // its field.
                MixedTopicFragment mixedTopicFragment = ((ListLoadRunnable) target).fragment;
                mixedTopicFragment.showTopics(mixedTopicFragment.levelProgress.mixedTopics);
                return;
            case 11:
                TopicListFragment topicListFragment = ((ScrollRunnable) target).fragment;
                topicListFragment.showTopics(topicListFragment.levelProgress.topics);
                return;
            case 12:
                TestResultFragment fragment = (TestResultFragment) target;
                // A null root is passed because the Dialog supplies the window; the no-title
                // feature is requested before setContentView, the order Android requires.
                View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_rate, null);
                Dialog dialog = new Dialog(fragment.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                new RateDialogController(fragment, dialog, view);
                dialog.show();
                return;
            default:
                return;
        }
    }
}

/*
 * Mixed-test tab inside MainFragment's pager. It shows LevelProgress.mixedTopics through a
 * TopicListAdapter and opens TestFragment for a tapped topic. onReady either shows data that is
 * already loaded, or shows a spinner and starts LevelDataLoader on a new thread with
 * ListLoadRunnable mode 0 as its callback. onResume fills the list if the data is loaded but
 * nothing is shown yet. showTopics fills the adapter and swaps the spinner for the list.
 */
package app.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;

import app.levels.LevelDataLoader;
import app.levels.LevelProgress;
import app.ui.TopicCallback;
import app.ui.TopicListAdapter;

/**
 * Shows LevelProgress.mixedTopics. The level data is loaded on a background thread if it is not
 * ready yet.
 */
public class MixedTopicFragment extends BaseFragment implements TopicCallback, View.OnClickListener {
    /**
     * Null until the first showTopics call creates it.
     */
    public TopicListAdapter adapter;
    public LevelProgress levelProgress;
    public RecyclerView topicsList;
    public ProgressBar progressBar = null;
    /**
     * The same list reference that was passed to showTopics. It is null until then, and positions
     * from the adapter index into it.
     */
    public ArrayList topics = null;

    @Override
    public final void onTopicClicked(int position) {
        // An ad is tried first; showAd never throws, so navigation always follows.
        showAd();
        Topic topic = (Topic) this.topics.get(position);
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        // The tapped topic travels as a Serializable under the key ARG_TOPIC.
        bundle.putSerializable("ARG_TOPIC", topic);
        testFragment.setArguments(bundle);
        this.activity.showFragment(testFragment, true);
    }

    @Override
    public final void onLastItemBound() {
        // Waits 100 ms, then ListLoadRunnable mode 1 scrolls to the last topic.
        this.topicsList.postDelayed(new ListLoadRunnable(this, 1), 100L);
    }

    @Override
    public final void onTopicGrammarClicked(int position) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_list_general_test;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // levelProgress is non-null here because onReady runs from onActivityCreated, which comes
        // before onResume.
        if (this.levelProgress.isDataLoaded()) {
            // Only an absent or empty list is refilled, so returning to a screen that is already
            // filled does not rebuild it.
            if (this.topics == null || this.topics.size() == 0) {
                showTopics(this.levelProgress.mixedTopics);
            }
        }
    }

    @Override
    public final void onReady() {
        this.levelProgress = LevelProgress.getInstance(getContext());
        if (this.levelProgress.isDataLoaded()) {
            showTopics(this.levelProgress.mixedTopics);
        } else {
            // The spinner shows while the list is hidden until showTopics.
            this.progressBar.setVisibility(View.VISIBLE);
            this.topicsList.setVisibility(View.GONE);
            // The callback holds this fragment. The follow-up it posts runs only while the
            // fragment is resumed, and onResume covers the case where loading ends while paused.
            new Thread(new LevelDataLoader(this.levelProgress, new ListLoadRunnable(this, 0), getContext())).start();
        }
        // On the loading path the adapter is still null here; showTopics attaches the real adapter
        // later.
        this.topicsList.setAdapter(this.adapter);
    }

    public final void showTopics(ArrayList topics) {
        this.topics = topics;
        if (this.adapter == null) {
            // Mode 0 is passed here, while TopicListFragment passes 1.
            this.adapter = new TopicListAdapter(getContext(), this.topics, this, 0);
            this.topicsList.setAdapter(this.adapter);
        } else {
            this.adapter.topics = topics;
            // On later calls the new list replaces the old one in place, its scores are reloaded,
            // and the whole list is redrawn.
            this.adapter.loadScores(getContext());
            this.adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so scores are refreshed whether the adapter is new or reused.
        this.adapter.refreshScore(getContext());
        this.progressBar.setVisibility(View.GONE);
        this.topicsList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initViews(View view) {
        this.topicsList = view.findViewById(R.id.rcv_topics);
        this.progressBar = view.findViewById(R.id.progress_bar);
        // The layout manager is set here, before any adapter is attached in onReady.
        this.topicsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

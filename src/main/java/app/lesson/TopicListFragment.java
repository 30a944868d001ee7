/*
 * Topic tab inside MainFragment's pager, showing LevelProgress.topics with per-topic scores. A
 * topic tap opens TestFragment. A grammar tap opens GrammarFragment with that topic's rules, or
 * PhrasalVerbsFragment for topic 105. Both taps first try an interstitial ad. Loading follows the
 * same pattern as MixedTopicFragment: data is shown at once, or a spinner shows while
 * LevelDataLoader runs on a new thread with ScrollRunnable mode 0 as its callback. onResume fills
 * the list if the data is loaded but nothing is shown.
 */
package app.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;

import app.levels.LevelDataLoader;
import app.levels.LevelProgress;
import app.ui.TopicCallback;
import app.ui.TopicListAdapter;

public class TopicListFragment extends BaseFragment implements TopicCallback {
    public TopicListAdapter adapter;
    public LevelProgress levelProgress;
    public RecyclerView topicsList;
    public ProgressBar progressBar = null;
    /**
     * The same list reference that was passed to showTopics. Adapter positions index into it, and
     * it is null before the first call.
     */
    public ArrayList topics = null;

    @Override
    public final void onTopicClicked(int position) {
        showAd();
        // The position comes from the adapter, which shows this same list, so it indexes topics
        // directly.
        Topic topic = (Topic) this.topics.get(position);
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_TOPIC", topic);
        testFragment.setArguments(bundle);
        this.activity.showFragment(testFragment, true);
    }

    @Override
    public final void onLastItemBound() {
        // Waits 100 ms, then ScrollRunnable mode 1 scrolls to the last topic.
        this.topicsList.postDelayed(new ScrollRunnable(this, 1), 100L);
    }

    @Override
    public final void onTopicGrammarClicked(int position) {
        // The ad is tried before either branch, so both screens open after the same ad attempt.
        showAd();
        Topic topic = (Topic) this.topics.get(position);
        // Topic 105 has its own phrasal verbs screen.
        if (topic.id != 105) {
            String name = topic.name;
            ArrayList<String> grammar = topic.grammar;
            GrammarFragment grammarFragment = new GrammarFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones GrammarFragment.onReady reads.
            bundle.putString("ARG_TITLE", name);
            bundle.putSerializable("ARG_GRAMMAR_RULE", grammar);
            grammarFragment.setArguments(bundle);
            this.activity.showFragment(grammarFragment, true);
            return;
        }
        // No arguments are passed; PhrasalVerbsFragment finds topic 105 in LevelProgress by
        // itself.
        this.activity.showFragment(new PhrasalVerbsFragment(), true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // levelProgress is non-null here because onReady runs from onActivityCreated, which comes
        // before onResume.
        if (this.levelProgress.isDataLoaded()) {
            if (this.topics == null || this.topics.size() == 0) {
                // Uses topics, while MixedTopicFragment uses mixedTopics; both tabs share one
                // LevelProgress instance and load.
                showTopics(this.levelProgress.topics);
            }
        }
    }

    @Override
    public final void onReady() {
        this.levelProgress = LevelProgress.getInstance(getContext());
        if (this.levelProgress.isDataLoaded()) {
            // Data is already loaded, for example by the other tab, so the spinner is skipped.
            showTopics(this.levelProgress.topics);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.topicsList.setVisibility(View.GONE);
            // A new thread is started on each onReady call that finds the data not yet loaded. Its
            // callback reaches this fragment only through the handler and the resumed check.
            new Thread(new LevelDataLoader(this.levelProgress, new ScrollRunnable(this, 0), getContext())).start();
        }
        // On the loading path the adapter is still null here; showTopics attaches the real adapter
        // later.
        this.topicsList.setAdapter(this.adapter);
    }

    public final void showTopics(ArrayList topics) {
        this.topics = topics;
        if (this.adapter == null) {
            // Mode 1 is passed here, while MixedTopicFragment passes 0.
            this.adapter = new TopicListAdapter(getContext(), this.topics, this, 1);
            this.topicsList.setAdapter(this.adapter);
        } else {
            this.adapter.topics = topics;
            // On later calls the list is swapped in place, scores are reloaded with
            // loadScoresForTopics, and the whole list is redrawn.
            this.adapter.loadScoresForTopics(getContext());
            this.adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so a new adapter and a reused one both get fresh scores.
        this.adapter.refreshScore(getContext());
        this.progressBar.setVisibility(View.GONE);
        // The list is shown only after it is filled, replacing the spinner shown in onReady.
        this.topicsList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initViews(View view) {
        this.topicsList = view.findViewById(R.id.rcv_topics);
        this.progressBar = view.findViewById(R.id.progress_bar);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

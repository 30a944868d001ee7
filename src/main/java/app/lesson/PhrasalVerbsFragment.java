/*
 * Phrasal-verbs screen. onReady finds the topic with id 105 in LevelProgress.topics to title the
 * toolbar and wire the back icon to FragmentClickListener with code 7. It then attaches a
 * PhrasalVerbAdapter built from the context alone.
 */
package app.lesson;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.levels.LevelProgress;
import app.nav.FragmentClickListener;
import app.ui.PhrasalVerbAdapter;

public class PhrasalVerbsFragment extends BaseFragment {
    public Topic phrasalTopic;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_phrasal_verbs;
    }

    @Override
    public final void onReady() {
        ArrayList topics = LevelProgress.getInstance(getContext()).topics;
        // When topics is null or empty the toolbar is left as it is, but the adapter below is
        // still attached.
        if (topics != null && topics.size() > 0) {
            Iterator it = topics.iterator();
            while (it.hasNext()) {
                Topic topic = (Topic) it.next();
                // The loop does not stop at a match, so if several topics have id 105 the last one
                // wins.
                if (topic.id == 105) {
                    this.phrasalTopic = topic;
                }
            }
            this.toolbar.setTitle(this.phrasalTopic.name);
            this.toolbar.setNavigationIcon(R.drawable.ic_action_back);
            this.toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 7));
        }
        // The adapter gets only a context and no topic data from this fragment.
        this.recyclerView.setAdapter(new PhrasalVerbAdapter(getContext()));
    }

    @Override
    public final void initViews(View view) {
        this.toolbar = view.findViewById(R.id.toolbar);
        this.recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

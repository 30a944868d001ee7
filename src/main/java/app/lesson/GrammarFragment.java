/*
 * Screen that lists one topic's grammar rules. The caller passes the rules and the title as
 * arguments. onReady binds them to a vertical RecyclerView and sets up the toolbar, whose back
 * icon is handled by FragmentClickListener with code 5.
 */
package app.lesson;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;

import app.nav.FragmentClickListener;
import app.ui.GrammarRuleAdapter;

public class GrammarFragment extends BaseFragment {
    public String title;
    public Toolbar toolbar;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_grammar;
    }

    @Override
    public final void onReady() {
        // Needs arguments set by the caller, as TopicListFragment.onTopicGrammarClicked does.
        // Without them getArguments() is null and this throws.
        ArrayList rules = (ArrayList) getArguments().getSerializable("ARG_GRAMMAR_RULE");
        // The title is kept in a field as well as being shown in the toolbar.
        this.title = getArguments().getString("ARG_TITLE");
        // getView() is non-null here because onReady runs from onActivityCreated, after
        // onCreateView has returned the view.
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        GrammarRuleAdapter grammarRuleAdapter = new GrammarRuleAdapter();
        // The adapter gets the same list reference that came from the arguments.
        grammarRuleAdapter.rules = rules;
        recyclerView.setAdapter(grammarRuleAdapter);
        this.toolbar.setTitle(this.title);
        this.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        this.toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 5));
    }

    @Override
    public final void initViews(View view) {
        // Only the toolbar is found here; the RecyclerView is looked up in onReady.
        this.toolbar = view.findViewById(R.id.toolbar);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

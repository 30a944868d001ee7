/*
 * Routes clicks in the expandable topic list of TopicListAdapter either to a change of selection
 * or to a callback, using the position the holder has when the click happens.
 */
package app.ui;

import android.view.View;

/**
 * Action 0 toggles the row's expansion, 1 reports onTopicClicked, and any other value reports
 * onTopicGrammarClicked.
 */
public final class TopicClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final int action;
    public final TopicViewHolder holder;

    public TopicClickListener(TopicListAdapter adapter, TopicViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The position is read at click time rather than at bind time, so it follows rows
                // that have moved since they were bound.
                int position = holder.getAdapterPosition();

                // Tapping the expanded row collapses it by setting -1. Tapping another row redraws
                // the old one and the new one, because onBindViewHolder shows the expand layout
                // only at selectedPosition.
                if (adapter.selectedPosition == position) {

                    int oldPosition = adapter.selectedPosition;
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(oldPosition);
                } else {
                    if (adapter.selectedPosition != -1) {
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }
            } break;
            case 1: {
                adapter.callback.onTopicClicked(holder.getAdapterPosition());
            } break;
            default: {
                adapter.callback.onTopicGrammarClicked(holder.getAdapterPosition());
            } break;
        }
    }
}

/*
 * Handles clicks on the mixed-test rows of TopicListAdapter. Mode 0 toggles the adapter's selected
 * position and redraws the rows involved. Any other mode records the clicked position as selected
 * and reports it through the adapter's callback.
 */
package app.ui;

import android.view.View;

public final class MixedTopicClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final int mode;
    public final MixedTopicViewHolder holder;

    public MixedTopicClickListener(TopicListAdapter adapter, MixedTopicViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int position = holder.getAdapterPosition();

                // Tapping the selected row clears the selection to -1. Tapping another row first
                // redraws the previously selected one, then the new one.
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
            default: {
                // The selection is stored before the callback runs, so a later refreshScore
                // updates the score of this row.
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.callback.onTopicClicked(adapter.selectedPosition);
            } break;
        }
    }
}

/*
 * Holds one expandable topic row: its title, its test, grammar and score texts, its certificate
 * images, and the layout that TopicListAdapter shows only for the selected row. The adapter sets
 * all of them when the row is inflated.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView testView;
    public TextView grammarView;
    public TextView scoreView;
    public View expandLayout;
    public ImageView[] certViews;

    public TopicViewHolder(View itemView) {
        super(itemView);
    }
}

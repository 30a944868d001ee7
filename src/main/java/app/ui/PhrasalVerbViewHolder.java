/*
 * Holds the verb and meaning text views of one phrasal-verb row; PhrasalVerbAdapter sets them when
 * the row is inflated.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PhrasalVerbViewHolder extends RecyclerView.ViewHolder {
    public TextView verbView;
    public TextView meaningView;

    public PhrasalVerbViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds the title, body and image views of one grammar-rule row; GrammarRuleAdapter fills these
 * fields right after inflating the row and reads them on every bind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GrammarRuleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView bodyView;
    public ImageView imageView;

    public GrammarRuleViewHolder(View itemView) {
        super(itemView);
    }
}

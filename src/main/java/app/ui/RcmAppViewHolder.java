/*
 * Holds the network icon, name and description views of one recommended-app row; RcmAppAdapter
 * fills them after inflating the row and reuses them on each bind.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;

public final class RcmAppViewHolder extends RecyclerView.ViewHolder {
    public NetworkImageView imageView;
    public TextView nameView;
    public TextView descriptionView;

    public RcmAppViewHolder(View itemView) {
        super(itemView);
    }
}

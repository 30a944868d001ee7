/*
 * Holds the views of one mixed-test row, including its certificate images. hideCertificates sets
 * every certificate to GONE so a bind can then show just the ones the score earns; certViews must
 * be assigned before it is called.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MixedTopicViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView testView;
    public TextView scoreView;
    public ImageView[] certViews;

    public MixedTopicViewHolder(View itemView) {
        super(itemView);
    }

    public final void hideCertificates() {
        for(ImageView certView : certViews) {
            certView.setVisibility(View.GONE);
        }
    }
}

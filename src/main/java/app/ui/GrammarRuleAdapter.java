/*
 * Shows grammar rules in a RecyclerView, one text entry per row. Each entry is split into lines: a
 * line ending in .jpg or .png names a drawable for the row's image, lines before it form the title
 * and lines after it the body. Both texts are converted to simple HTML and shown through
 * Html.fromHtml, and any part that comes out empty is hidden.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammartest.R;

import java.util.List;

public final class GrammarRuleAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the list is shown, because getItemCount and onBindViewHolder read it with
     * no null check.
     */
    public List rules;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_grammar_rule, parent, false);
        GrammarRuleViewHolder viewHolder = new GrammarRuleViewHolder(rootView);

        viewHolder.titleView = rootView.findViewById(R.id.tv1);
        viewHolder.bodyView = rootView.findViewById(R.id.tv2);
        viewHolder.imageView = rootView.findViewById(R.id.iv_grammar);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrammarRuleViewHolder viewHolder = (GrammarRuleViewHolder) holder;
        String rule = (String) rules.get(position);

        // Trimming first drops blank lines at both ends before the text is split on newlines.
        rule = rule.trim();

        StringBuilder titleBuilder = new StringBuilder();
        StringBuilder bodyBuilder = new StringBuilder();

        String[] splitRules = rule.split("\\n");

        boolean isImageFound = false;
        String imageResourceName = null;

        // Lines before the image name form the title, lines after it the body
        for(String line : splitRules) {
            // The suffix check is case-sensitive, so a line ending in .JPG stays text. Only the
            // matched line is lowercased, so "Tenses.png" gives the drawable name "tenses", and a
            // later image line replaces an earlier name.
            if(line.endsWith(".jpg") || line.endsWith(".png")) {
                line = line.toLowerCase().trim();
                imageResourceName = line.substring(0, line.length() - 4);
                isImageFound = true;
            } else if (!isImageFound) {
                titleBuilder.append(line).append("\n");
            } else
                bodyBuilder.append(line).append("\n");
        }

        // Line breaks become <br> and double spaces become &nbsp;&nbsp; so Html.fromHtml keeps the
        // layout. The body only gets the <br> change.
        String title = titleBuilder.toString().trim().replace("\n", "<br>").replace("  ", "&nbsp;&nbsp;");
        String body = bodyBuilder.toString().trim().replace("\n", "<br>");

        // The title's first line, up to its first <br>, is wrapped in the font colour tag; for
        // example "Present<br>Simple" becomes the coloured "Present" followed by "<br>Simple". A
        // one-line title has no <br> and stays uncoloured.
        int indexPosition = title.indexOf("<br>");
        if (indexPosition != -1) {
            title = "<font color=\"#F4B266\">" + title.substring(0, indexPosition) + "</font>" + title.substring(indexPosition, title.length());
        }

        if(imageResourceName != null) {
            Context context = viewHolder.imageView.getContext();
            // getIdentifier looks the drawable up by name at run time and returns 0 when no
            // drawable has that name.
            int imageResource = context.getResources()
                    .getIdentifier(imageResourceName, "drawable", context.getPackageName());
            // Visibility is set in every branch because a recycled holder keeps the visibility
            // left by the row it showed before.
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(imageResource);
        } else
            viewHolder.imageView.setVisibility(View.GONE);

        if(title.isEmpty()) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(Html.fromHtml(title));
        }
        if(body.isEmpty()) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(Html.fromHtml(body));
        }

    }

    @Override
    public int getItemCount() {
        return rules.size();
    }
}

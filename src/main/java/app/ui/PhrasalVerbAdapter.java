/*
 * Lists phrasal verbs with their meanings, read once through AnalyticsLogger.readAssetText from
 * data/pVerb.json when the adapter is built. Gson turns that text into a list of PhrasalVerb using
 * the PhrasalVerbListType token, and each row shows one entry's verb and meaning.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AnalyticsLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsalio.englishgrammar.data.model.PhrasalVerb;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;

public final class PhrasalVerbAdapter extends RecyclerView.Adapter {

    public final ArrayList phrasalVerbs;

    public PhrasalVerbAdapter(Context context) {
        String jsonStr = AnalyticsLogger.readAssetText(context, "data/pVerb.json");
        // A TypeToken subclass keeps the generic element type, so Gson builds PhrasalVerb objects
        // rather than untyped maps.
        TypeToken listType = new PhrasalVerbListType();
        Gson gson = new Gson();
        phrasalVerbs = (ArrayList) gson.fromJson(jsonStr, TypeToken.get(listType.getType()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_phrasal_verb, parent, false);
        PhrasalVerbViewHolder viewHolder = new PhrasalVerbViewHolder(rootView);

        viewHolder.verbView = rootView.findViewById(R.id.tv_verb);
        viewHolder.meaningView = rootView.findViewById(R.id.tv_meaning);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhrasalVerbViewHolder viewHolder = (PhrasalVerbViewHolder) holder;
        PhrasalVerb phrasalVerb = (PhrasalVerb) phrasalVerbs.get(position);

        // Rows read the list by position in the order Gson produced it, which is the order of the
        // JSON array.
        viewHolder.verbView.setText(phrasalVerb.pVerb);
        viewHolder.meaningView.setText(phrasalVerb.meaning);
    }

    @Override
    public int getItemCount() {
        return phrasalVerbs.size();
    }
}

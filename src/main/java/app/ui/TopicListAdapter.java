/*
 * Shows topics in one of two row styles chosen by viewType: mixed-test rows with a score and
 * certificate images, or numbered rows that expand to show test and grammar links. High scores are
 * read from LevelProgress once, at construction, into a list that matches topics by index, and
 * refreshScore later re-reads only the selected topic's score. Click listeners change
 * selectedPosition, which decides the expanded row and the topic that gets refreshed, and they
 * report taps through TopicCallback. When the selected row is also the last row and is bound, the
 * adapter calls onLastItemBound.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.levels.LevelProgress;

import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TopicListAdapter extends RecyclerView.Adapter {
    /**
     * Indexes must stay in step with scores; replacing this list without rebuilding scores leaves
     * the scores at their old positions.
     */
    public List topics;
    public final TopicCallback callback;
    /**
     * Starts at 0, so the first row is expanded and is the one refreshScore updates until a click
     * changes the selection; -1 means nothing is selected.
     */
    public int selectedPosition;
    /**
     * Holds one boxed high score per topic, in topic order, filled at construction.
     */
    public final ArrayList scores;
    public final LevelProgress scoreStore;
    // 0 shows the mixed-test rows, any other value the expandable topic rows
    public final int viewType;

    public TopicListAdapter(Context context, List topics, TopicCallback callback, int viewType) {
        this.viewType = viewType;
        this.topics = topics;
        this.callback = callback;
        selectedPosition = 0;
        scores = new ArrayList();
        scoreStore = LevelProgress.getInstance(context);
        // viewType 1 uses loadScoresForTopics and every other value uses loadScores; both append
        // one getHighScore result per topic, in list order.
        if (viewType != 1) {
            loadScores(context);
        } else {
            loadScoresForTopics(context);
        }
    }
    
    public final void loadScores(Context context) {
        for (Topic topic : (List<Topic>) topics) {
            scores.add(scoreStore.getHighScore(context, topic.id));
        }
    }

    public final void loadScoresForTopics(Context context) {
        for (Topic topic : (List<Topic>) topics) {
            scores.add(scoreStore.getHighScore(context, topic.id));
        }
    }

    public void refreshScore(Context context) {
        switch(viewType){
            case 0: {
                // The checks skip the refresh when nothing is selected or the selection no longer
                // fits the list, for example selectedPosition 5 with only 3 topics.
                if (selectedPosition != -1 && topics.size() != 0 && selectedPosition < topics.size()) {
                    Topic topic = (Topic) topics.get(selectedPosition);
                    int score = scoreStore.getHighScore(context, topic.id);
                    // Only this one score and this one row are updated; every other score stays as
                    // it was loaded.
                    scores.set(selectedPosition, score);
                    notifyItemChanged(selectedPosition);
                }
            } break;
            default: {
                if (selectedPosition != -1 && topics.size() != 0 && selectedPosition < topics.size()) {
                    Topic topic = (Topic) topics.get(selectedPosition);
                    int score = scoreStore.getHighScore(context, topic.id);
                    scores.set(selectedPosition, score);
                    notifyItemChanged(selectedPosition);
                }
            } break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on the adapter's viewType field, not on the viewType parameter, so
        // every row of one adapter uses the same holder class, and onBindViewHolder casts based on
        // the same field.
        switch(this.viewType) {
            case 0: {
                Context context = parent.getContext();
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_rcv_mixed, parent, false);
                MixedTopicViewHolder viewHolder = new MixedTopicViewHolder(rootView);
                // Three certificate slots are created. Bind code indexes into them by star count,
                // so that count must stay between 0 and 3.
                ImageView[] certImages = new ImageView[3];
                viewHolder.certViews = certImages;
                viewHolder.titleView = rootView.findViewById(R.id.txt_name_topic);
                viewHolder.testView = rootView.findViewById(R.id.txt_test);
                viewHolder.scoreView = rootView.findViewById(R.id.txt_score);
                certImages[0] = rootView.findViewById(R.id.iv_cert1);
                certImages[1] = rootView.findViewById(R.id.iv_cert2);
                certImages[2] = rootView.findViewById(R.id.iv_cert3);
                return viewHolder;
            }
            default: {
                Context context = parent.getContext();
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_rcv_topic, parent, false);
                TopicViewHolder viewHolder = new TopicViewHolder(rootView);
                ImageView[] certImages = new ImageView[3];
                viewHolder.certViews = certImages;
                viewHolder.titleView = rootView.findViewById(R.id.txt_name_topic);
                viewHolder.testView = rootView.findViewById(R.id.txt_test);
                viewHolder.grammarView = rootView.findViewById(R.id.txt_grammar);
                viewHolder.scoreView = rootView.findViewById(R.id.txt_score);
                viewHolder.expandLayout = rootView.findViewById(R.id.layout_expand);
                certImages[0] = rootView.findViewById(R.id.iv_cert1);
                certImages[1] = rootView.findViewById(R.id.iv_cert2);
                certImages[2] = rootView.findViewById(R.id.iv_cert3);
                return viewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(viewType){
            case 0: {
                MixedTopicViewHolder viewHolder = (MixedTopicViewHolder) holder;
                Topic topic = (Topic) topics.get(position);
                viewHolder.titleView.setText(topic.getName());
                viewHolder.itemView.setOnClickListener(new MixedTopicClickListener(this, viewHolder, 0));
                // The mode-1 listener goes on both the row and the test label, so either tap
                // selects the row and reports onTopicClicked.
                View.OnClickListener clickListener = new MixedTopicClickListener(this, viewHolder, 1);
                viewHolder.itemView.setOnClickListener(clickListener);
                viewHolder.testView.setOnClickListener(clickListener);
                int score = (int) scores.get(position);
                int questionCount = topic.getTestQuestionCount();
                int passCount = topic.getTestQuestionPassCount();

                // Certificates start hidden because the holder may be recycled from a row with a
                // different score.
                viewHolder.hideCertificates();

                // Locale.US keeps plain ASCII digits whatever the device locale, giving for
                // example "7/10".
                String textScore = String.format(Locale.US, "%d/%d", score, questionCount);
                viewHolder.scoreView.setText(textScore);
                // With 10 questions and a pass count of 7, scores 0 to 6 show no certificate,
                // scores 7 to 9 show only the first one, and 10 shows all of them.
                if ((score > 0 && score < passCount))
                    viewHolder.hideCertificates();
                else {
                    ImageView[] scoreCertImgs = viewHolder.certViews;
                    if ((score >= passCount && score != questionCount)) {
                        viewHolder.hideCertificates();
                        scoreCertImgs[0].setVisibility(View.VISIBLE);
                    } else if (score == questionCount)
                        for (ImageView scoreCertImg : scoreCertImgs) {
                            scoreCertImg.setVisibility(View.VISIBLE);
                        }
                }
                // Fires only when the selected row is the last one, for example selection 9 in a
                // 10-row list. It fires again on every rebind of that row, including the rebind
                // that refreshScore triggers.
                if(position == selectedPosition && position == getItemCount() - 1) {
                    callback.onLastItemBound();
                }
            } break;
            default: {
                TopicViewHolder viewHolder = (TopicViewHolder) holder;
                Topic topic = (Topic) topics.get(position);

                // Rows are numbered from 1, so position 0 of a topic named "Tenses" shows "1.
                // Tenses".
                int topicNumber = position + 1;
                String topicName = String.format(Locale.US, "%d. %s", topicNumber, topic.getName());
                viewHolder.titleView.setText(topicName);

                // Only the selected row is expanded; setting GONE on every other row undoes
                // expansion left on a recycled holder.
                int finalVisibility = (position == selectedPosition) ? View.VISIBLE : View.GONE;
                viewHolder.expandLayout.setVisibility(finalVisibility);

                // A row tap toggles expansion (0). The test label reports onTopicClicked (1) and
                // the grammar label reports onTopicGrammarClicked (2).
                viewHolder.itemView.setOnClickListener(new TopicClickListener(this, viewHolder, 0));
                View.OnClickListener clickListener = new TopicClickListener(this, viewHolder, 1);
                viewHolder.testView.setOnClickListener(clickListener);
                clickListener = new TopicClickListener(this, viewHolder, 2);
                viewHolder.grammarView.setOnClickListener(clickListener);

                int score = (int) scores.get(position);
                TextView scoreView = viewHolder.scoreView;
                // The score text starts hidden and is shown only for a positive score that earns
                // no stars.
                scoreView.setVisibility(View.GONE);

                int questionCount = topic.getTestQuestionCount();
                ImageView[] scoreCertImgs = viewHolder.certViews;
                for (ImageView scoreCertImg : scoreCertImgs) {
                    scoreCertImg.setVisibility(View.GONE);
                }
                if (score > 0) {
                    int countStar = topic.getNumberOfStars(score);
                    for (ImageView scoreCertImg : scoreCertImgs) {
                        scoreCertImg.setVisibility(View.GONE);
                    }
                    // Turns on the first countStar slots, so 2 stars show slots 0 and 1 and leave
                    // slot 2 hidden.
                    for (int j = 0; j < countStar; j++) {
                        scoreCertImgs[j].setVisibility(View.VISIBLE);
                    }

                    String textScore = String.format(Locale.US, "%d/%d", score, questionCount);
                    scoreView.setText(textScore);
                    // Stars and the numeric score never show together: a score of 4 out of 10 with
                    // 0 stars shows "4/10", while any star hides the text.
                    scoreView.setVisibility(countStar != 0 ? View.GONE : View.VISIBLE);
                }

                if(position == selectedPosition && position == getItemCount() - 1) {
                    callback.onLastItemBound();
                }
            } break;
        }
    }

    @Override
    public int getItemCount() {
        switch(viewType) {
            case 0: {
                return topics.size();
            }
            default: {
                return topics.size();
            }
        }
    }
}

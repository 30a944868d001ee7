/*
 * Shows one question of the host's TestSession in up to five answer slots and, when a slot is
 * tapped, marks it right or wrong, reveals the correct choice and the explanation, and stores the
 * pick in session.answers. initViews binds the views and tags each slot with its position, onClick
 * hands that tag to onAnswerSelected, and onResume refills the page whenever it is resumed while
 * visible to the user. index is read from the arguments in onReady, and host must be set before
 * onResume or a tap runs, since both read host.session. Once the session is finished, onResume
 * replays the stored answer so reviewed pages show their marks again.
 */
package app.lesson;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.runnables.UiUpdateRunnable;
import app.session.TestSession;
import app.util.SoundPlayer;
import com.obsalio.englishgrammar.data.model.Question;
import com.obsalio.englishgrammartest.R;

import java.util.ArrayList;

public class QuestionFragment
        extends BaseFragment {

    /**
     * Slot i in all three arrays belongs to choice i; initViews fills them in the same order and
     * tags layout i with i.
     */
    public final RelativeLayout[]  answerLayouts = {null, null, null, null, null};
    public final ImageView[]       answerIcons   = {null, null, null, null, null};
    public final AppCompatTextView[] answerTexts = {null, null, null, null, null};
    /**
     * Position of this question in both session.questions and session.answers.
     */
    public int             index;
    public TextView        contentText;
    public TextView        explainText;
    public ScrollView      scrollView;
    public TestFragment    host;

    /**
     * Gets its marks by comparing selected with the question's answer key. The picked slot gets
     * the right or wrong background with a white icon and white text. The correct slot, when not
     * picked, keeps the normal background but gets a check tinted in the primary colour. Other
     * slots get accent-coloured text. Example: key 2, pick 0 gives slot 0 the wrong background and
     * mistake icon, and slot 2 a primary-tinted check.
     */
    public final void onAnswerSelected(int selected) {
        TestSession session = host.session;
        int correctAnswer = session.questions.get(index)
                .getAnswer();
        boolean isCorrect = false;

        // Disables all five slots, hidden ones too, so a page takes one answer until onResume
        // re-enables the visible slots.
        for (RelativeLayout layout : answerLayouts) {
            layout.setEnabled(false);
        }

        int correctBg    = R.drawable.bg_answer_right;
        int mistakeBg    = R.drawable.bg_answer_wrong;
        int unselectedBg = R.drawable.bg_answer_normal;

        // The two-argument getColor exists only from API 23 (M); older devices fall back to the
        // one-argument form.
        int correctColor   = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.colorTextPrimary, null)
                : getResources().getColor(R.color.colorTextPrimary);
        int accentColor    = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.colorAccent, null)
                : getResources().getColor(R.color.colorAccent);

        // Icons of unpicked wrong slots are left alone, so they stay hidden as onResume set them.
        for (int i = 0; i < answerLayouts.length; i++) {
            AppCompatTextView textView = answerTexts[i];
            int textColor;

            if (i == selected) {
                if (selected == correctAnswer) {
                    textView.setBackgroundResource(correctBg);
                    answerIcons[i].setImageResource(R.drawable.ic_check);
                    isCorrect = true;
                } else {
                    textView.setBackgroundResource(mistakeBg);
                    answerIcons[i].setImageResource(R.drawable.ic_mistake);
                }

                answerIcons[i].setColorFilter(Color.WHITE);
                answerIcons[i].setVisibility(View.VISIBLE);
                textColor = Color.WHITE;
            } else {
                textView.setBackgroundResource(unselectedBg);

                if (i == correctAnswer) {
                    textColor = correctColor;
                } else {
                    textColor = accentColor;
                }

                if (i == correctAnswer) {
                    answerIcons[i].setImageResource(R.drawable.ic_check);
                    answerIcons[i].setColorFilter(correctColor);
                    answerIcons[i].setVisibility(View.VISIBLE);
                }
            }

            textView.setTextColor(textColor);
        }

        explainText.setVisibility(View.VISIBLE);
        boolean finished = session.finished;

        // Sound is played only while the test is running; the replays made by onResume on a
        // finished session stay silent.
        if (!finished) {
            SoundPlayer player = SoundPlayer.getInstance(getContext());
            if (isCorrect) {
                synchronized (player) {
                    // SoundPool.play with half volume on both channels, priority 0, no loop and
                    // normal rate.
                    player.soundPool.play(player.correctSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
                }
            } else {
                player.release();
            }
        }

        // Posted to the scroll view's queue, so it runs on the UI thread after this method
        // returns.
        scrollView.post(new UiUpdateRunnable(2, this, finished));

        // On a review replay this writes back the same value it was given.
        session.answers[index] = selected;
        // Answering the last question finishes the test and collects the mistakes
        if (index == session.topic.getTestQuestionCount() - 1) {
            session.finished = true;
            session.mistakes = new ArrayList<>();
            // Walks answers and questions in step, so answers must not be longer than questions.
            for (int i = 0; i < session.answers.length; i++) {
                Question question = session.questions.get(i);
                if (session.answers[i] != question.getAnswer()) {
                    session.mistakes.add(question);
                }
            }
            // Example: 10 questions with 3 mistakes gives correctCount 7.
            session.correctCount = session.questions.size() - session.mistakes.size();
        }
        // TestFragment.updateNavButtons keeps the next button hidden during an unfinished test, so
        // showing it here is how the user moves on after answering.
        View nextBtn = host.nextButton;
        nextBtn.setEnabled(true);
        nextBtn.setVisibility(View.VISIBLE);
        nextBtn.startAnimation(AnimationUtils
                .loadAnimation(nextBtn.getContext(), R.anim.zoom_out));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public final void onReady() {
        index = getArguments()
                .getInt("KEY_INDEX");
    }

    @Override
    public final void onClick(View v) {
        // The tag is the Integer slot index set in initViews.
        onAnswerSelected((Integer) v
                .getTag());
    }

    @Override
    public final void initViews(View root) {
        scrollView = root.findViewById(R.id.scroll_view);
        contentText = root.findViewById(R.id.txt_content);
        explainText = root.findViewById(R.id.txt_explain);
        answerLayouts[0] = root.findViewById(R.id.layout_ans1);
        answerLayouts[1] = root.findViewById(R.id.layout_ans2);
        answerLayouts[2] = root.findViewById(R.id.layout_ans3);
        answerLayouts[3] = root.findViewById(R.id.layout_ans4);
        answerLayouts[4] = root.findViewById(R.id.layout_ans5);
        answerIcons[0] = root.findViewById(R.id.btn_ans1);
        answerIcons[1] = root.findViewById(R.id.btn_ans2);
        answerIcons[2] = root.findViewById(R.id.btn_ans3);
        answerIcons[3] = root.findViewById(R.id.btn_ans4);
        answerIcons[4] = root.findViewById(R.id.btn_ans5);
        answerTexts[0] = root.findViewById(R.id.txt_ans1);
        answerTexts[1] = root.findViewById(R.id.txt_ans2);
        answerTexts[2] = root.findViewById(R.id.txt_ans3);
        answerTexts[3] = root.findViewById(R.id.txt_ans4);
        answerTexts[4] = root.findViewById(R.id.txt_ans5);
        answerLayouts[0].setOnClickListener(this);
        answerLayouts[1].setOnClickListener(this);
        answerLayouts[2].setOnClickListener(this);
        answerLayouts[3].setOnClickListener(this);
        answerLayouts[4].setOnClickListener(this);
        // Tags 0 to 4 let the single onClick tell the slots apart.
        for (int i = 0; i < answerLayouts.length; i++) {
            answerLayouts[i].setTag(i);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pager pages can be resumed while off screen; this check limits the refresh to the
        // visible page, and setUserVisibleHint reruns it once the page becomes visible.
        if (!getUserVisibleHint())
            return;

        TestSession session = host.session;
        Question question = session.questions.get(index);

        // Set content question
        contentText.setText(Html.fromHtml(question.getQuestion().trim().replace("\n", "<br>")));

        // Set answers
        int i = 0;
        // More than five choices would index past the slot arrays. Each slot is reset to the
        // normal background, gray text and a hidden icon, undoing marks from an earlier answer. A
        // choice gets its letter only when it lacks one, so "went" in slot 1 becomes "B. went"
        // while "B. went" is kept.
        for (i = 0; i < question.getChoices().size(); i++) {
            answerLayouts[i].setVisibility(View.VISIBLE);
            answerLayouts[i].setEnabled(true);
            String choice = question.getChoices().get(i);
            char choiceLetter = (char)('A' + i);
            if (!choice.startsWith(choiceLetter + ".")) {
                choice = choiceLetter + ". " + choice;
            }
            answerTexts[i].setText(choice);
            answerTexts[i].setBackgroundResource(R.drawable.bg_answer_normal);
            answerTexts[i].setTextColor(Color.parseColor("#808080"));
            answerIcons[i].setVisibility(View.GONE);
        }

        // Hide unused answer layouts
        for (; i < answerTexts.length; i++) {
            // Continues from where the fill loop stopped; with three choices slots 3 and 4 are
            // hidden.
            answerLayouts[i].setVisibility(View.GONE);
        }

        // Set explanation
        String explanation = question.getExplanation();
        // Newlines become <br> because HTML rendering collapses them; the explanation stays hidden
        // until an answer is shown.
        explainText.setText(Html.fromHtml(explanation.trim().replace("\n", "<br>")));
        explainText.setVisibility(View.GONE);

        // If session already finished and this question was answered, show result
        if (session.finished) {
            // Replaying through onAnswerSelected redraws the marks and shows the next button
            // again.
            int position = session.answers[index];
            if (position != -1) {
                onAnswerSelected(position);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}

/*
 * Shows the result of the host's TestSession: correct and mistake counts, a progress bar animated
 * to the percentage, a pass or fail note set by the topic's pass count, and the stored high score,
 * which it raises when beaten. Retake resets the session and goes back to page 0; review goes back
 * without resetting, so the question pages replay the stored answers. Like QuestionFragment, it
 * refreshes in onResume only while visible, and setUserVisibleHint reruns onResume when it becomes
 * visible.
 */
package app.lesson;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.anim.ProgressUpdateListener;
import app.billing.AppUtils;
import app.levels.LevelProgress;
import app.session.TestSession;
import app.tasks.DelayedTask;
import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammartest.R;

import java.util.Locale;

public class TestResultFragment
        extends BaseFragment {

    public TestFragment   host;
    public TextView       correctText;
    public TextView       mistakeText;
    public TextView       scoreText;
    public TextView       notiText;
    public ProgressBar    progressBar;
    public Button         retakeButton;
    public TextView       highScoreText;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_test_result;
    }

    @Override
    public final void initViews(View root) {
        progressBar = root.findViewById(R.id.progress_bar);
        scoreText = root.findViewById(R.id.txt_score);
        correctText = root.findViewById(R.id.txt_correct);
        mistakeText = root.findViewById(R.id.txt_mistake);
        notiText = root.findViewById(R.id.txt_noti);
        highScoreText = root.findViewById(R.id.txt_high_score);
        Button reviewButton = root.findViewById(R.id.btn_review);
        retakeButton = root.findViewById(R.id.btn_retake);
        reviewButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retake:
                // The reset comes before paging so that page 0 opens on an unanswered test.
                host.session.reset();
                host.viewPager.setPagingEnabled(false);
                host.loadBanner();
                host.goToPage(0);
                host.loadBanner();
                break;
            case R.id.btn_review:
                host.loadBanner();
                host.goToPage(0);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }

        TestSession session = host.session;
        int correct = session.correctCount;
        int total = session.questions.size();

        correctText.setText(String.format(Locale.getDefault(),
                getString(R.string.correct_placeholder), correct));
        mistakeText.setText(String.format(Locale.getDefault(),
                getString(R.string.mistake_placeholder), total - correct));

        // Integer percent scaled by ten on a max of 1000 for finer steps: 7 of 10 gives 70,
        // animated from 0 to 700 over two seconds. The question list must not be empty, or this
        // divides by zero.
        int percent = (correct * 100) / total;
        progressBar.setMax(1000);
        progressBar.setProgress(0);
        ValueAnimator animator = ValueAnimator.ofInt(0, percent * 10);
        animator.addUpdateListener(new ProgressUpdateListener(this, 2));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(2000L);
        animator.start();

        Topic topic = session.topic;
        int questionCount = topic.getTestQuestionCount();
        int passCount = topic.getTestQuestionPassCount();
        LevelProgress progress = LevelProgress.getInstance(getContext());
        // Passing needs at least passCount correct; only a pass posts the delayed task, 2.5
        // seconds later.
        if (correct >= passCount) {
            notiText.setText(R.string.noti_pass);
            handler.postDelayed(new ConditionalRunnable(this, new DelayedTask(this, 12), 1), 2500L);
        } else {
            // The fail note is formatted with the pass count and the test question count.
            notiText.setText(String.format(Locale.US, getString(R.string.noti_nopass_test),
                    passCount, questionCount));
        }

        int highScore = progress.getHighScore(getContext(), topic.id);
        // Only a strictly higher score is stored, so a tie writes nothing. The key combines the
        // data version, level and topic id, apply writes in the background, and the text shows the
        // new score without reading it back.
        if (correct > highScore) {
            highScore = correct;
            String key = LevelProgress.highScoreKey(progress.dataVersion, progress.level, topic.id);
            (AppUtils.preferencesEditor = getContext().getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()).putInt(key, correct);
            AppUtils.preferencesEditor.apply();
        }
        highScoreText.setText(String.format(Locale.US, getString(R.string.highscore_placeholder),
                highScore));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Reruns onResume for a page that becomes visible while already resumed.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}

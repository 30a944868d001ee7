package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.AppUtils;
import app.lesson.QuestionFragment;
import app.lesson.TestFragment;
import app.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class TestFlowTest extends TestSupport {
    private static final int[] ROWS = {R.id.layout_ans1, R.id.layout_ans2, R.id.layout_ans3, R.id.layout_ans4, R.id.layout_ans5};
    private static final int[] TEXTS = {R.id.txt_ans1, R.id.txt_ans2, R.id.txt_ans3, R.id.txt_ans4, R.id.txt_ans5};
    private static final int[] ICONS = {R.id.btn_ans1, R.id.btn_ans2, R.id.btn_ans3, R.id.btn_ans4, R.id.btn_ans5};
    // Answers to beginner topic 1 ("Present simple"), whose keys are 1, 1, 0, 1, 1, 1: two wrong.
    private static final int[] FOUR_RIGHT = {1, 0, 0, 1, 0, 1};
    private static final int[] ALL_RIGHT = {1, 1, 0, 1, 1, 1};

    private MainActivity activity;

    @Before
    public void openFirstTopicsTest() throws InterruptedException {
        AppUtils.setAdsRemoved(context, true);
        storeLevel(1);
        activity = startLoaded();
        click(rows(topicList(activity)).get(0).findViewById(R.id.txt_test));
    }

    private TestFragment test() {
        return (TestFragment) shown(activity);
    }

    private View page(int position) {
        TestFragment test = test();
        return test.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + test.viewPager.getId() + ":" + position).getView();
    }

    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void answerAll(int[] answers) {
        for (int i = 0; i < answers.length; i++) {
            click(page(i).findViewById(ROWS[answers[i]]));
            click(test().nextButton);
        }
    }

    private View result() {
        return page(test().pagerAdapter.count);
    }

    @Test
    public void answeringMarksTheRowsAndShowsTheExplanation() {
        assertEquals("Test - Present simple", test().toolbar.getTitle().toString());
        assertEquals("1/6", test().pageCounter.getText().toString());
        click(page(0).findViewById(ROWS[1]));
        assertTrue(shadowOf(SoundPlayer.getInstance(context).soundPool).wasResourcePlayed(R.raw.correct));
        click(test().nextButton);
        assertEquals("2/6", test().pageCounter.getText().toString());
        View page = page(1);
        assertTrue(text(page, R.id.txt_ans1).startsWith("A. "));
        assertTrue(text(page, R.id.txt_ans3).startsWith("C. "));
        assertFalse(visible(page, R.id.layout_ans4));
        assertFalse(visible(page, R.id.txt_explain));
        click(page.findViewById(ROWS[0]));
        assertEquals(2131230992, backgroundRes(page.findViewById(TEXTS[0])));
        assertEquals(R.drawable.ic_mistake, shadowOf(((ImageView) page.findViewById(ICONS[0])).getDrawable()).getCreatedFromResId());
        assertTrue(visible(page, ICONS[1]));
        assertEquals(2131230996, backgroundRes(page.findViewById(TEXTS[1])));
        assertFalse(visible(page, ICONS[2]));
        assertTrue(visible(page, R.id.txt_explain));
        assertTrue(test().nextButton.getVisibility() == View.VISIBLE);
        assertFalse(page.findViewById(ROWS[2]).isEnabled());
    }

    @Test
    public void aFailedTestCountsMistakesAndStoresTheFirstScore() {
        answerAll(FOUR_RIGHT);
        View result = result();
        assertEquals("Correct: 4", text(result, R.id.txt_correct));
        assertEquals("Mistake: 2", text(result, R.id.txt_mistake));
        assertEquals("You need 5 of 6 correct answers to pass this test.", text(result, R.id.txt_noti));
        assertEquals("High score: 4", text(result, R.id.txt_high_score));
        idleFor(2100);
        assertEquals("66%", text(result, R.id.txt_score));
        assertEquals(660, ((ProgressBar) result.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(4, context.getSharedPreferences("APPSHAREPREFS", 0).getInt("V2_HIGHSCORE_1_1", 0));
        assertEquals(2, test().session.mistakes.size());
        assertEquals(View.GONE, test().bannerContainer.getVisibility());
    }

    @Test
    public void aLowerScoreKeepsTheStoredHighScore() {
        context.getSharedPreferences("APPSHAREPREFS", 0).edit().putInt("V2_HIGHSCORE_1_1", 5).commit();
        answerAll(FOUR_RIGHT);
        assertEquals("High score: 5", text(result(), R.id.txt_high_score));
        assertEquals(5, context.getSharedPreferences("APPSHAREPREFS", 0).getInt("V2_HIGHSCORE_1_1", 0));
    }

    @Test
    public void reviewShowsTheAnswersAndRetakeClearsThem() {
        answerAll(FOUR_RIGHT);
        click(result().findViewById(R.id.btn_review));
        assertEquals(0, test().viewPager.getCurrentItem());
        View first = page(0);
        assertTrue(visible(first, R.id.txt_explain));
        assertEquals(2131230995, backgroundRes(first.findViewById(TEXTS[1])));
        assertEquals(View.INVISIBLE, test().prevButton.getVisibility());
        assertEquals(View.VISIBLE, test().nextButton.getVisibility());

        click(test().nextButton);
        View second = page(1);
        assertEquals(2131230992, backgroundRes(second.findViewById(TEXTS[0])));

        for (int i = 1; i < 6; i++) click(test().nextButton);
        click(result().findViewById(R.id.btn_retake));
        assertEquals(0, test().viewPager.getCurrentItem());
        assertFalse(test().session.finished);
        for (int answer : test().session.answers) assertEquals(-1, answer);
        assertFalse(visible(page(0), R.id.txt_explain));
        assertTrue(page(0).findViewById(ROWS[0]).isEnabled());
    }

    @Test
    public void aPassedTestShowsOnItsListRow() {
        answerAll(ALL_RIGHT);
        assertEquals("Congratulations! You passed this test.", text(result(), R.id.txt_noti));
        clickNavigation(test().toolbar);
        View row = rows(topicList(activity)).get(0);
        assertTrue(visible(row, R.id.iv_cert3));
        assertFalse(visible(row, R.id.txt_score));
    }
}

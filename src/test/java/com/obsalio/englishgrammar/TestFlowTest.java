/*
 * Robolectric tests that walk the six-question test of the first beginner topic. They cover answer
 * marking, scoring and high-score storage, review and retake, the pass mark on the topic row, and
 * the rating dialog after passes. Setup removes ads so no ad screen breaks the walk, stores level
 * 1, waits for the home lists and opens the test. Pages are read through the ViewPager's tagged
 * child fragments, and answer arrays hold a 0-based choice for each question.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.AppUtils;
import app.lesson.TestFragment;
import app.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class TestFlowTest extends TestSupport {
    /**
     * TEXTS and ICONS are indexed by choice: index i is the text view and the mark icon of answer
     * i, so index 0 is A.
     */
    private static final int[] TEXTS = {R.id.txt_ans1, R.id.txt_ans2, R.id.txt_ans3, R.id.txt_ans4, R.id.txt_ans5};
    private static final int[] ICONS = {R.id.btn_ans1, R.id.btn_ans2, R.id.btn_ans3, R.id.btn_ans4, R.id.btn_ans5};
    // Answers to beginner topic 1 ("Present simple"), whose keys are 1, 1, 0, 1, 1, 1: two wrong.
    private static final int[] FOUR_RIGHT = {1, 0, 0, 1, 0, 1};
    /**
     * Matches every key, so all six answers are right.
     */
    private static final int[] ALL_RIGHT = {1, 1, 0, 1, 1, 1};

    private MainActivity activity;

    @Before
    public void openFirstTopicsTest() throws InterruptedException {
        // With ads removed, the six pages run straight through; RemoveAdsTest reaches an ad screen
        // after the third page.
        AppUtils.setAdsRemoved(context, true);
        storeLevel(1);
        activity = startLoaded();
        openFirstTest(activity);
    }

    /**
     * Looks the TestFragment up in the activity's fragment manager on every call.
     */
    private TestFragment test() {
        return testFragment(activity);
    }

    private View page(int position) {
        return testPage(test(), position);
    }

    /**
     * Returns the resource id that Robolectric's shadow records for the background drawable, so
     * backgrounds can be compared as R.drawable ids.
     */
    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void answerAll(int[] answers) {
        // Picks answers[i] on page i and then presses Next; after six answers, the last Next leads
        // to the result page.
        for (int i = 0; i < answers.length; i++) answerAndNext(test(), i, answers[i]);
    }

    private View result() {
        // The result page sits one past the questions: with count 6, positions 0 to 5 are
        // questions and 6 is the result.
        return page(test().pagerAdapter.count);
    }

    @Test
    public void answeringMarksTheRowsAndShowsTheExplanation() {
        assertEquals("Test - Present simple", test().toolbar.getTitle().toString());
        assertEquals("1/6", test().pageCounter.getText().toString());
        // layout_ans2 is choice B, the key of question 1, so the correct sound plays.
        click(page(0).findViewById(R.id.layout_ans2));
        assertTrue(shadowOf(SoundPlayer.getInstance(context).soundPool).wasResourcePlayed(R.raw.correct));
        click(test().nextButton);
        assertEquals("2/6", test().pageCounter.getText().toString());
        View page = page(1);
        assertTrue(text(page, R.id.txt_ans1).startsWith("A. "));
        assertTrue(text(page, R.id.txt_ans3).startsWith("C. "));
        // Question 2 has no fourth answer row shown, and its explanation stays hidden until an
        // answer is picked.
        assertFalse(visible(page, R.id.layout_ans4));
        assertFalse(visible(page, R.id.txt_explain));
        // Picks A on question 2, whose key is B. A gets the wrong background and the mistake icon.
        // B shows its icon but keeps the normal background, C shows no icon, the explanation
        // appears and the rows are disabled.
        click(page.findViewById(R.id.layout_ans1));
        assertEquals(R.drawable.bg_answer_wrong, backgroundRes(page.findViewById(TEXTS[0])));
        assertEquals(R.drawable.ic_mistake, shadowOf(((ImageView) page.findViewById(ICONS[0])).getDrawable()).getCreatedFromResId());
        assertTrue(visible(page, ICONS[1]));
        assertEquals(R.drawable.bg_answer_normal, backgroundRes(page.findViewById(TEXTS[1])));
        assertFalse(visible(page, ICONS[2]));
        assertTrue(visible(page, R.id.txt_explain));
        assertTrue(test().nextButton.getVisibility() == View.VISIBLE);
        assertFalse(page.findViewById(R.id.layout_ans3).isEnabled());
    }

    @Test
    public void aFailedTestCountsMistakesAndStoresTheFirstScore() {
        // FOUR_RIGHT differs from the keys 1,1,0,1,1,1 at questions 2 and 5, giving 4 correct and
        // 2 mistakes.
        answerAll(FOUR_RIGHT);
        View result = result();
        assertEquals("Correct: 4", text(result, R.id.txt_correct));
        assertEquals("Mistake: 2", text(result, R.id.txt_mistake));
        assertEquals("You need 5 of 6 correct answers to pass this test.", text(result, R.id.txt_noti));
        assertEquals("High score: 4", text(result, R.id.txt_high_score));
        // The score text and progress are read only after the clock moves 2100 ms. 4 of 6 shows as
        // 66%, not 67%, and the progress is the whole percent times ten, 660.
        idleFor(2100);
        assertEquals("66%", text(result, R.id.txt_score));
        assertEquals(660, ((ProgressBar) result.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(4, context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getInt("V2_HIGHSCORE_1_1", 0));
        // The session keeps one entry for each wrongly answered question.
        assertEquals(2, test().session.mistakes.size());
        // Ads were removed in setup, so the banner container is GONE.
        assertEquals(View.GONE, test().bannerContainer.getVisibility());
    }

    @Test
    public void aLowerScoreKeepsTheStoredHighScore() {
        // The stored 5 is higher than the new 4, so both the shown high score and the stored value
        // stay 5.
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putInt("V2_HIGHSCORE_1_1", 5).commit();
        answerAll(FOUR_RIGHT);
        assertEquals("High score: 5", text(result(), R.id.txt_high_score));
        assertEquals(5, context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getInt("V2_HIGHSCORE_1_1", 0));
    }

    @Test
    public void reviewShowsTheAnswersAndRetakeClearsThem() {
        answerAll(FOUR_RIGHT);
        // Review goes back to page 0 with the chosen answers marked: question 1 was answered B,
        // which is right.
        click(result().findViewById(R.id.btn_review));
        assertEquals(0, test().viewPager.getCurrentItem());
        View first = page(0);
        assertTrue(visible(first, R.id.txt_explain));
        assertEquals(R.drawable.bg_answer_right, backgroundRes(first.findViewById(TEXTS[1])));
        // On the first page, Previous is INVISIBLE.
        assertEquals(View.INVISIBLE, test().prevButton.getVisibility());
        assertEquals(View.VISIBLE, test().nextButton.getVisibility());

        click(test().nextButton);
        View second = page(1);
        assertEquals(R.drawable.bg_answer_wrong, backgroundRes(second.findViewById(TEXTS[0])));

        // From page 1, five Next clicks reach position 6, the result page.
        for (int i = 1; i < 6; i++) click(test().nextButton);
        click(result().findViewById(R.id.btn_retake));
        assertEquals(0, test().viewPager.getCurrentItem());
        // Retake resets the session: it is no longer finished, every answer goes back to -1, the
        // explanation is hidden and the rows are enabled again.
        assertFalse(test().session.finished);
        for (int answer : test().session.answers) assertEquals(-1, answer);
        assertFalse(visible(page(0), R.id.txt_explain));
        assertTrue(page(0).findViewById(R.id.layout_ans1).isEnabled());
    }

    @Test
    public void aPassedTestShowsOnItsListRow() {
        answerAll(ALL_RIGHT);
        assertEquals("Congratulations! You passed this test.", text(result(), R.id.txt_noti));
        // The navigation button leaves the test for the topic list. There, the passed topic's row
        // shows iv_cert3 in place of its score text.
        clickNavigation(test().toolbar);
        View row = rows(topicList(activity)).get(0);
        assertTrue(visible(row, R.id.iv_cert3));
        assertFalse(visible(row, R.id.txt_score));
    }

    /**
     * Returns the latest dialog only while it shows and contains txt_rate; a dismissed dialog or
     * any other dialog gives null.
     */
    private static Dialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_rate) != null ? dialog : null;
    }

    /**
     * Clicks Next five times and then Retake on the result page. It then passes again and waits
     * 2600 ms, as long as the first pass needed before its dialog was found.
     */
    private void passAgain() {
        for (int i = 1; i < 6; i++) click(test().nextButton);
        click(result().findViewById(R.id.btn_retake));
        answerAll(ALL_RIGHT);
        idleFor(2600);
    }

    /**
     * The first pass shows the rate layout without OK, and Later dismisses the dialog. The second
     * pass's Rate opens the store page and sets "rta_opt_out". The third pass shows only OK with
     * the rate layout GONE.
     */
    @Test
    public void passedTestsAskForARatingUntilRated() {
        answerAll(ALL_RIGHT);
        idleFor(2600);
        Dialog dialog = rateDialog();
        assertTrue(dialog.findViewById(R.id.layout_rate).getVisibility() == View.VISIBLE);
        assertFalse(dialog.findViewById(R.id.txt_ok).getVisibility() == View.VISIBLE);
        click(dialog.findViewById(R.id.txt_later));
        assertFalse(dialog.isShowing());

        passAgain();
        click(rateDialog().findViewById(R.id.txt_rate));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.obsalio.englishgrammartest", store.getDataString());
        assertTrue(context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).getBoolean("rta_opt_out", false));
        // After Rate, no rating dialog is showing.
        assertNull(rateDialog());

        passAgain();
        dialog = rateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_rate).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_ok).getVisibility());
        click(dialog.findViewById(R.id.txt_ok));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedTestDoesNotAskForARating() {
        answerAll(FOUR_RIGHT);
        idleFor(2600);
        assertNull(rateDialog());
    }
}

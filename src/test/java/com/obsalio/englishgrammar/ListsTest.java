/*
 * Robolectric tests of the two home lists, topics and mixed tests. They check names, counts, stars
 * and scores worked out from stored high scores, which stored key picks the data version, how rows
 * expand and collapse, scrolling to the last mixed test, and that data arriving while the screen
 * is paused is bound on resume.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.lesson.TestFragment;
import app.levels.LevelProgress;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends TestSupport {
    /**
     * The star count is how many of the three certificate icons are visible, from 0 to 3.
     */
    private static int stars(View row) {
        int count = 0;
        for (int id : new int[] {R.id.iv_cert1, R.id.iv_cert2, R.id.iv_cert3}) {
            if (visible(row, id)) count++;
        }
        return count;
    }

    @Test
    public void listsShowTheLevelsTopicsAndMixedTests() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        List<View> topics = rows(topicList(activity));
        // Level 1 has four topics, with Phrasal verbs the last.
        assertEquals(4, topicList(activity).getAdapter().getItemCount());
        assertEquals("1. Present simple", text(topics.get(0), R.id.txt_name_topic));
        assertEquals("4. Phrasal verbs", text(topics.get(3), R.id.txt_name_topic));
        // A topic with no stored score hides its score text.
        assertFalse(visible(topics.get(0), R.id.txt_score));

        List<View> mixed = rows(mixedList(activity));
        assertEquals(2, mixedList(activity).getAdapter().getItemCount());
        assertEquals("Mixed test 1", text(mixed.get(0), R.id.txt_name_topic));
        // The second mixed test has no stored score and shows 0 out of its 10 questions.
        assertEquals("0/10", text(mixed.get(1), R.id.txt_score));
        assertEquals(0, stars(mixed.get(0)));
    }

    @Test
    public void tappingAMixedTestOpensIt() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        click(rows(mixedList(activity)).get(1));
        TestFragment test = testFragment(activity);
        assertEquals("Test - Mixed test 2", test.toolbar.getTitle().toString());
        // The session the test screen starts with holds 10 questions.
        assertEquals(10, test.session.questions.size());
    }

    @Test
    public void storedHighScoresShowOnTheirRows() throws InterruptedException {
        storeLevel(2);
        // Keys take the form V2_HIGHSCORE_level_topicId. Mixed tests use negative ids, -(i+1), so
        // -1 is Mixed test 1 and -2 is Mixed test 2.
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()
                .putInt("V2_HIGHSCORE_2_11", 6).putInt("V2_HIGHSCORE_2_12", 5).putInt("V2_HIGHSCORE_2_13", 3)
                .putInt("V2_HIGHSCORE_2_-1", 10).putInt("V2_HIGHSCORE_2_-2", 8).commit();
        MainActivity activity = startLoaded();

        List<View> topics = rows(topicList(activity));
        assertEquals("1. Conditionals", text(topics.get(0), R.id.txt_name_topic));
        // For a six-question topic the pass mark is (18+3)/4 = 5. A score of 6 is full and gives 3
        // stars, 5 gives 1 star because 10 < 5+6, and 3 is below the pass mark and gives 0.
        assertEquals(3, stars(topics.get(0)));
        // A three-star row hides its score, while the zero-star row below shows it as 3/6.
        assertFalse(visible(topics.get(0), R.id.txt_score));
        assertEquals(1, stars(topics.get(1)));
        assertEquals(0, stars(topics.get(2)));
        assertTrue(visible(topics.get(2), R.id.txt_score));
        assertEquals("3/6", text(topics.get(2), R.id.txt_score));

        List<View> mixed = rows(mixedList(activity));
        // A mixed test has 10 questions, so its pass mark is (30+3)/4 = 8. A score of 10 gives 3
        // stars and 8 gives 1 star, because 16 < 8+10.
        assertEquals(3, stars(mixed.get(0)));
        assertEquals("10/10", text(mixed.get(0), R.id.txt_score));
        assertEquals(1, stars(mixed.get(1)));
    }

    @Test
    public void oldHighScoreKeyChoosesDataVersionOne() throws InterruptedException {
        storeLevel(1);
        // The older key form has no V2_ prefix. Its presence switches the lists to version-one
        // data: a different first topic and 30 mixed tests.
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putInt("HIGHSCORE_1_1", 2).commit();
        MainActivity activity = startLoaded();

        List<View> topics = rows(topicList(activity));
        assertEquals("1. Verb to be", text(topics.get(0), R.id.txt_name_topic));
        // This topic has five questions, so its pass mark is (15+3)/4 = 4. A score of 2 gives 0
        // stars and its score shows.
        assertEquals("2/5", text(topics.get(0), R.id.txt_score));
        assertEquals(30, mixedList(activity).getAdapter().getItemCount());
    }

    @Test
    public void selectedLastMixedTestStaysInViewWhenScrolledTo() throws InterruptedException {
        storeLevel(1);
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putInt("HIGHSCORE_1_1", 2).commit();
        MainActivity activity = startLoaded();
        // The last of the 30 mixed rows has to be scrolled into view and laid out before it can be
        // clicked.
        mixedList(activity).scrollToPosition(29);
        idleFor(50);
        click(mixedList(activity).findViewHolderForAdapterPosition(29).itemView);
        // Going back rebuilds home, and the lists load again.
        activity.onBackPressed();
        waitForLists(activity);

        RecyclerView list = mixedList(activity);
        list.scrollToPosition(29);
        // The long idle lets the scroll settle, so a missing view holder means row 29 cannot be
        // reached after returning.
        idleFor(2000);
        assertNotNull(list.findViewHolderForAdapterPosition(29));
    }

    @Test
    public void tappingARowExpandsItAndClosesTheOpenOne() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        RecyclerView list = topicList(activity);
        // The first row starts expanded.
        assertTrue(visible(rows(list).get(0), R.id.layout_expand));

        click(rows(list).get(1));
        assertFalse(visible(rows(list).get(0), R.id.layout_expand));
        assertTrue(visible(rows(list).get(1), R.id.layout_expand));

        // Tapping the row that is open collapses it, and then no row is open.
        click(rows(list).get(1));
        assertFalse(visible(rows(list).get(1), R.id.layout_expand));
    }

    @Test
    public void dataLoadedWhilePausedShowsOnResume() throws InterruptedException {
        storeLevel(1);
        ActivityController<MainActivity> controller;
        // The loader waits on this lock, so it ends only once the screen is paused.
        synchronized (LevelProgress.getInstance(context)) {
            controller = start();
            controller.pause();
        }
        waitForData();
        // Idling while still holding the lock keeps everything that is queued running with the
        // screen still paused.
        synchronized (LevelProgress.getInstance(context)) {
            idle();
        }
        // Data that arrived while the screen was paused is not bound to the list yet.
        assertNull(topicList(controller.get()).getAdapter());

        // Resuming binds the stored data, and all four level-1 rows appear.
        controller.resume();
        idleFor(50);
        assertEquals(4, rows(topicList(controller.get())).size());
    }
}

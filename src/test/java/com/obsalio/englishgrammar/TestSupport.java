package com.obsalio.englishgrammar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInPlayStore;
import com.google.android.gms.ads.StandInAds;
import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.lesson.MixedTopicFragment;
import app.lesson.TestFragment;
import app.lesson.TopicListFragment;
import app.levels.LevelProgress;
import app.util.SoundPlayer;

/** Clears the app's static state between tests and drives the main looper. */
public abstract class TestSupport {
    protected Context context;

    @Before
    public void resetStatics() {
        context = RuntimeEnvironment.getApplication();
        LevelProgress.instance = null;
        SoundPlayer.getInstance(context).release();
    }

    @After
    public void resetStandIns() {
        StandInAds.failLoadsWithCode = -1;
        StandInPlayStore.clear();
    }

    protected void storeLevel(int level) {
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putInt("PREF_LEVEL", level).commit();
    }

    protected ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Waits for the level data, which loads on its own thread. */
    protected void waitForData() throws InterruptedException {
        // The looper's clock stands still while the loader's thread works, so tries are counted.
        for (int i = 0; !LevelProgress.getInstance(context).isDataLoaded(); i++) {
            if (i == 2000) throw new AssertionError("level data not loaded");
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until both lists of the home screen, each loaded by a thread, show. */
    protected static void waitForLists(MainActivity activity) throws InterruptedException {
        for (int i = 0; topicList(activity).getAdapter() == null || mixedList(activity).getAdapter() == null; i++) {
            if (i == 2000) throw new AssertionError("lists not shown");
            Thread.sleep(5);
            idle();
        }
        idleFor(50);
    }

    /** The texts of the views shown under root, in layout order, joined by " | ". */
    protected static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so frames and short delays pass. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(View view) {
        view.performClick();
        idleFor(50);
    }

    /** The list's laid-out rows, in adapter order. */
    protected static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) rows.add(holder.itemView);
        }
        return rows;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = start().get();
        waitForLists(activity);
        return activity;
    }

    /** The home screen's page fragment of that class, as its pager shows it now. */
    protected static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : shown(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView topicList(MainActivity activity) {
        return page(activity, TopicListFragment.class).topicsList;
    }

    protected static RecyclerView mixedList(MainActivity activity) {
        return page(activity, MixedTopicFragment.class).topicsList;
    }

    /** Opens the test of the first topic, whose row starts expanded. */
    protected static TestFragment openFirstTest(MainActivity activity) {
        click(rows(topicList(activity)).get(0).findViewById(R.id.txt_test));
        return testFragment(activity);
    }

    protected static TestFragment testFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestFragment) return (TestFragment) fragment;
        }
        throw new AssertionError("no test screen");
    }

    /** The test's page at that position (the result page after the questions). */
    protected static View testPage(TestFragment test, int position) {
        return test.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + test.viewPager.getId() + ":" + position).getView();
    }

    /** Chooses an answer (0 for A) on the page at that position, then goes on with next. */
    protected static void answerAndNext(TestFragment test, int position, int choice) {
        int[] rows = {R.id.layout_ans1, R.id.layout_ans2, R.id.layout_ans3, R.id.layout_ans4, R.id.layout_ans5};
        click(testPage(test, position).findViewById(rows[choice]));
        click(test.nextButton);
    }

    /** Clicks the toolbar's navigation button (back arrow or drawer toggle). */
    protected static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}

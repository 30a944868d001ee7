package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lesson.QuestionFragment;
import app.lesson.TestFragment;
import app.lesson.TestResultFragment;

/**
 * The test's pages: one per question, then the result page. Each page reads the session through
 * its host, the TestFragment.
 */
public final class QuizPagerAdapter extends FragmentPagerAdapter {
    public final int count;
    public final TestFragment host;

    public QuizPagerAdapter(FragmentManager fragmentManager, TestFragment host) {
        // The pages bind when they become visible, which this behaviour reports.
        super(fragmentManager);
        this.host = host;
        this.count = host.session.questions.size();
    }

    @Override
    public int getCount() {
        return count + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == count) {
            TestResultFragment resultFragment = new TestResultFragment();
            resultFragment.host = host;
            return resultFragment;
        }
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.host = host;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INDEX", position);
        questionFragment.setArguments(bundle);
        return questionFragment;
    }
}

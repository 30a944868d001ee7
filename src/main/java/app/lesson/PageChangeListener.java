/*
 * Page-change listener shared by MainFragment and TestFragment. The constructor that is used fixes
 * mode: 0 for MainFragment and 1 for TestFragment. For MainFragment it restyles the tabs. For
 * TestFragment it updates the navigation buttons and either the question counter or, on the extra
 * last page, hides the counter.
 */
package app.lesson;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obsalio.englishgrammartest.R;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final BaseFragment host;
    public final int mode;

    public PageChangeListener(TestFragment fragment) {
        this.mode = 1;
        this.host = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Each cast relies on mode matching the constructor that stored host.
        switch (this.mode) {
            case 0:
                ((MainFragment) this.host).selectTab(position);
                return;
            default:
                TestFragment testFragment = (TestFragment) this.host;
                // The navigation buttons are updated for every page, including the result page.
                testFragment.updateNavButtons(position);
                // The page after the last question shows the result.
                if (position == testFragment.session.questions.size()) {
                    // With 10 questions, pages 0–9 are questions and page 10 is the result. The
                    // counter text is set but then hidden.
                    testFragment.pageCounter.setText(R.string.result);
                    testFragment.pageCounter.setVisibility(View.GONE);
                    return;
                } else {
                    // For a question page the counter text is refreshed and the counter made
                    // visible again, undoing the hiding done on the result page.
                    testFragment.updateCounter(position);
                    testFragment.pageCounter.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    public PageChangeListener(MainFragment fragment) {
        this.mode = 0;
        this.host = fragment;
    }
}

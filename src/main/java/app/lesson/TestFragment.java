/*
 * Builds a TestSession from the topic argument the first time and keeps it afterwards, then gives
 * the pager a QuizPagerAdapter with paging turned off on the pager. Question and result pages
 * reach the session through host and call back into goToPage and loadBanner. The page counter and
 * the prev and next buttons follow the pager position, and the banner state is mirrored to
 * MainActivity through showBannerInTest. Midway through an unfinished test, goToPage may push an
 * interstitial over the activity's container.
 */
package app.lesson;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;

import ads.BannerAdapter;
import app.billing.AppUtils;
import app.nav.FragmentClickListener;
import app.session.TestSession;
import app.ui.QuizPagerAdapter;
import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammar.data.model.Topic;
import com.obsalio.englishgrammar.utils.CustomViewPager;
import com.obsalio.englishgrammartest.R;

import java.util.List;
import java.util.Locale;

/**
 * Hosts the pager of question pages and the result page. It owns the TestSession that child pages
 * reach through host.
 */
public class TestFragment
        extends BaseFragment {

    public TestSession          session;
    public QuizPagerAdapter     pagerAdapter;
    public AppCompatImageButton prevButton;
    public AppCompatImageButton nextButton;
    public Toolbar              toolbar;
    public TextView             pageCounter;
    public CustomViewPager      viewPager;
    public ViewGroup            bannerContainer;
    public PageChangeListener   pageChangeListener;

    /**
     * Position is zero-based: position 2 of 10 questions shows "3/10".
     */
    public final void updateCounter(int position) {
        int total = session.questions.size();
        pageCounter.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, total));
    }

    /**
     * Stops running animations first, such as the zoom that QuestionFragment starts on the next
     * button. While the test runs both buttons stay hidden, since QuestionFragment reveals next
     * after each answer. After it ends, page 0 shows only next; the last page, index
     * pagerAdapter.count (goToPage counts count + 1 pages), shows neither; every other page shows
     * both.
     */
    public final void updateNavButtons(int position) {
        prevButton.clearAnimation();
        nextButton.clearAnimation();

        if (!session.finished) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            return;
        }

        if (position == 0) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == pagerAdapter.count) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects AdsRegistry.banner to be non-null. The container is shown only when the banner has
     * a loaded ad.
     */
    public final void loadBanner() {
        BannerAdapter banner = AdsRegistry.banner;
        AppUtils.logMessage("setupAds:  banner is null " + (banner == null), "log");
        boolean hasBanner = banner.loadedAd != null;
        Activity ctx = getActivity();

        if (ctx instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) ctx;
            // The activity is told the same flag that sets the container below, so both agree on
            // whether a banner is up.
            mainActivity.runOnUiThread(() -> mainActivity.showBannerInTest(hasBanner));
        }

        bannerContainer.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
        if (hasBanner) {
            banner.attachTo(bannerContainer);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public final void onReady() {
        // A session that already exists is kept along with its answers; only a new one is built
        // from the ARG_TOPIC argument and reset before use.
        if (session == null) {
            Topic topic = (Topic) getArguments().getSerializable("ARG_TOPIC");
            TestSession newSession = new TestSession();
            newSession.topic = topic;
            newSession.reset();
            session = newSession;
        }

        toolbar.setTitle("Test - " + session.topic.getName());
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 8));

        pagerAdapter = new QuizPagerAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
        // The counter uses the pager's current item, but the buttons are set up as for page 0.
        updateCounter(viewPager.getCurrentItem());
        updateNavButtons(0);
    }

    @Override
    public final void initViews(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        pageCounter = root.findViewById(R.id.txt_no_task);
        viewPager = root.findViewById(R.id.view_pager);
        prevButton = root.findViewById(R.id.btn_pre);
        nextButton = root.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        bannerContainer = root.findViewById(R.id.banner_view);

        // Set up ViewPager page change listener
        pageChangeListener = new PageChangeListener(this);
        // Clearing first stops repeated initViews calls from stacking listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final void onActivityCreated(Bundle saved) {
        super.onActivityCreated(saved);
        // Runs here, after the activity exists, because loadBanner reads getActivity.
        loadBanner();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // After moving, current item + 1 exceeding the question count means the result
                // page is showing: with 10 questions, item 10 gives 11 > 10. Only a finished test
                // hides the banner there.
                goToPage(viewPager.getCurrentItem() + 1);
                if (viewPager.getCurrentItem() + 1 > session.questions.size()) {
                    if (session.finished) {
                        bannerContainer.setVisibility(View.GONE);
                        Activity ctx = getActivity();
                        if (ctx instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) ctx;
                            mainActivity.runOnUiThread(() -> mainActivity.showBannerInTest(false));
                        }
                    } else {
                        return;
                    }
                }
                break;
            case R.id.btn_pre:
                goToPage(viewPager.getCurrentItem() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * The interstitial check uses count + 1 pages and integer halving: with count 10, 11 / 2 = 5,
     * so reaching page 5 qualifies when ads are not removed, more than 5 pages exist and the test
     * is unfinished. Without a loaded ad it preloads one instead, so a later pass over that page
     * can show it.
     */
    public final void goToPage(int position) {
        viewPager.setCurrentItem(position);

        // Show interstitial ad in the middle of the test if no result yet
        int totalPages = pagerAdapter.count + 1;
        if (!AppUtils.isAdsRemoved(getContext())
                && position == totalPages / 2
                && totalPages > 5
                && !session.finished) {
            if (nativeAdHelper.loadedAd != null) {
                Fragment fragment = new InterstitialFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                List<Fragment> fragmentStore = fragmentManager.getFragments();
                // Fades out the topmost fragment and fades in the interstitial; the back stack
                // entry lets back remove the interstitial.
                if (!fragmentStore.isEmpty()) {
                    fragmentStore.get(fragmentStore.size() - 1)
                            .setExitTransition(new Fade());
                    fragment.setEnterTransition(new Fade());
                }
                transaction.add(R.id.container, fragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                nativeAdHelper.preload();
            }
        }
    }

    @Override
    public final void onDestroy() {
        Activity ctx = getActivity();
        // Leaving the test tells the activity to drop the banner shown for it.
        if (ctx instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) ctx;
            mainActivity.runOnUiThread(() -> mainActivity.showBannerInTest(false));
        }
        super.onDestroy();
    }
}

/*
 * Robolectric tests that drive MainActivity through its ad flows: interstitial and app-open ads
 * gated by the stored close time, the native ad screen inside a test, the banner moving between
 * frames, the collapsible banner's size and the interstitial's load retry. Full-screen ads are
 * counted as shown dialogs, and the close time under beforTime is written directly to step past or
 * stay within the interval.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAds;
import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammar.utils.ads.OpenAdManager;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.lesson.AdsRegistry;
import app.lesson.InterstitialFragment;
import app.lesson.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestSupport {
    private static int adsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    private void setBeforTime(long time) {
        // commit writes synchronously, so the next interval check already sees the new time.
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putLong("beforTime", time).commit();
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        // The short idle lets the back navigation and the banner's move back finish before the
        // asserts.
        idleFor(50);
    }

    @Test
    public void interstitialShowsOnNavigationAndNotAgainWithinTheInterval() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        Object firstAd = activity.interstitialAdHelper.loadedAd;
        assertNotNull(firstAd);
        // A close time of 0 puts the last ad far in the past; counts are compared to the baseline
        // taken here.
        setBeforTime(0);
        int before = adsShown();

        openFirstTest(activity);
        assertEquals(before + 1, adsShown());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        // Dismissing must store a fresh close time and preload a different ad object.
        long closedAt = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getLong("beforTime", 0);
        assertTrue(closedAt > 0);
        assertNotNull(activity.interstitialAdHelper.loadedAd);
        assertNotSame(firstAd, activity.interstitialAdHelper.loadedAd);

        back(activity);
        openFirstTest(activity);
        // Within the interval, reopening shows nothing new.
        assertEquals(before + 1, adsShown());

        back(activity);
        // Moving the close time 31 seconds back expects a show, so the test relies on the
        // configured interval being at most 31 seconds.
        setBeforTime(closedAt - 31_000);
        openFirstTest(activity);
        assertEquals(before + 2, adsShown());
    }

    @Test
    public void nativeAdScreenShowsHalfwayThroughATestAndClosesBackToIt() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        assertNotNull(activity.nativeAdHelper.loadedAd);
        TestFragment test = openFirstTest(activity);
        answerAndNext(test, 0, 1);
        answerAndNext(test, 1, 1);
        assertTrue(shown(activity) instanceof TestFragment);
        // The third answer, not the second, must bring up the native ad screen; closing it returns
        // to the same test fragment on page 3.
        answerAndNext(test, 2, 0);

        assertTrue(shown(activity) instanceof InterstitialFragment);
        View adScreen = shown(activity).getView();
        assertTrue(((TextView) adScreen.findViewById(R.id.ad_headline)).getText().toString().startsWith("Test ad"));
        click(adScreen.findViewById(R.id.btn_close));
        assertSame(test, shown(activity));
        assertEquals(3, test.viewPager.getCurrentItem());
    }

    @Test
    public void bannerMovesIntoTheTestAndBackAfterIt() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        View banner = (View) AdsRegistry.banner.loadedAd;
        // The loaded banner is one view object, so checking its parent follows it as it moves
        // between the activity frame and the test's container.
        assertSame(activity.bannerFrame, banner.getParent());
        assertEquals(View.VISIBLE, activity.bannerFrame.getVisibility());

        TestFragment test = openFirstTest(activity);
        assertSame(test.bannerContainer, banner.getParent());
        assertEquals(View.VISIBLE, test.bannerContainer.getVisibility());
        assertEquals(View.GONE, activity.bannerFrame.getVisibility());

        back(activity);
        assertSame(activity.bannerFrame, banner.getParent());
        assertEquals(View.VISIBLE, activity.bannerFrame.getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void collapsibleBannerAsksForItsHeightInDp() {
        storeLevel(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Set after create but before the looper idles, so the banner load launched in onCreate
        // sees it.
        AdsRegistry.banner.setCollapsible(true);
        controller.start().resume().visible();
        idle();
        // xxhdpi has a density of 3, so a height given in pixels would differ from the expected dp
        // value.
        assertEquals(252, ((AdView) AdsRegistry.banner.loadedAd).getAdSize().getHeight());
    }

    @Test
    public void openAdShowsOnResumeOnceTheIntervalHasPassed() {
        storeLevel(1);
        ActivityController<MainActivity> controller = start();
        OpenAdManager manager = ((GrammarApp) context).openAdManager;
        assertNotNull(manager.appOpenAd);
        controller.pause().resume();
        idle();
        // The first resume after start must show the open ad; after dismissal a close time must be
        // stored and a new ad loaded.
        assertEquals(1, adsShown());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        long closedAt = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).getLong("beforTime", 0);
        assertTrue(closedAt > 0);
        assertNotNull(manager.appOpenAd);

        controller.pause().resume();
        idle();
        // Right after a close, a resume shows nothing.
        assertEquals(1, adsShown());

        setBeforTime(closedAt - 31_000);
        controller.pause().resume();
        idle();
        assertEquals(2, adsShown());
    }

    @Test
    public void failedInterstitialLoadRetriesOnce() {
        // With loads failing, one failure is expected at start, a single retry within 5.1 seconds,
        // then none in the next 20 seconds, and no ad left loaded.
        StandInAds.failLoadsWithCode = 3;
        storeLevel(1);
        MainActivity activity = start().get();
        assertEquals(1, activity.interstitialAdHelper.failCount);
        idleFor(5100);
        assertEquals(2, activity.interstitialAdHelper.failCount);
        idleFor(20_000);
        assertEquals(2, activity.interstitialAdHelper.failCount);
        assertNull(activity.interstitialAdHelper.loadedAd);
    }
}

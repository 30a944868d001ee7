/*
 * Robolectric tests of the remove-ads button on the screen that MainActivity shows partway through
 * the first topic's test. When StandInPlayStore owns nothing, pressing the button leaves ads on
 * and shows a toast. When an in-app "remove_ads" purchase is owned, the button restores it and
 * AppUtils records it. After that, a second walk to the same point adds no dialog and stays on the
 * test. TestSupport clears StandInPlayStore after each test.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInPlayStore;
import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.AppUtils;
import app.lesson.InterstitialFragment;
import app.lesson.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest extends TestSupport {
    /** Goes halfway through the first topic's test, where the native ad screen shows. */
    private static void reachNativeAdScreen(MainActivity activity) {
        TestFragment test = openFirstTest(activity);
        // Picks choice 1 (B) on pages 0 to 2. After the third Next, the container holds an
        // InterstitialFragment, which the second test checks.
        for (int page = 0; page < 3; page++) answerAndNext(test, page, 1);
    }

    @Test
    public void restoringWithNothingOwnedKeepsTheAds() throws InterruptedException {
        storeLevel(1);
        MainActivity activity = startLoaded();
        reachNativeAdScreen(activity);
        // StandInPlayStore is empty here, so the restore finds nothing owned.
        click(shown(activity).getView().findViewById(R.id.btn_remove_ads));

        assertEquals("No purchase to restore.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isAdsRemoved(context));
    }

    @Test
    public void restoredPurchaseStopsTheInterstitialAndTheNativeAdScreen() throws InterruptedException {
        // The purchase is added before the activity starts, so every purchase query made from then
        // on returns it.
        StandInPlayStore.addOwnedPurchase(BillingClient.ProductType.INAPP, "remove_ads");
        storeLevel(1);
        MainActivity activity = startLoaded();
        reachNativeAdScreen(activity);
        assertTrue(shown(activity) instanceof InterstitialFragment);
        click(shown(activity).getView().findViewById(R.id.btn_remove_ads));

        assertEquals("Ads removed. Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isAdsRemoved(context));

        // Two back presses leave the ad screen and the test, so the first topic's test can be
        // opened again.
        activity.onBackPressed();
        activity.onBackPressed();
        idleFor(50);
        // Zeroes the stored "beforTime" before the second walk, so the dialog count below starts
        // from a known value.
        context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit().putLong("beforTime", 0).commit();
        // Counts the dialogs before the walk; an unchanged count shows that no new dialog opened
        // on the way.
        int adsBefore = ShadowDialog.getShownDialogs().size();
        reachNativeAdScreen(activity);
        assertEquals(adsBefore, ShadowDialog.getShownDialogs().size());
        assertTrue(shown(activity) instanceof TestFragment);
    }
}

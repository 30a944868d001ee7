/*
 * Builds the main screen, wires the drawer's level and More apps entries, starts the ad helpers
 * and the banner, and swaps screen fragments into the container. onCreate must run first, since
 * every other method reads the views and helpers it sets. A level picked in the drawer is stored
 * in LevelProgress and read back by updateLevelMenu to tick the entry and open the home screen.
 * Restoring a purchase goes through the billing client's callbacks and ends on the main thread in
 * onPurchasesRestored.
 */
package com.obsalio.englishgrammar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obsalio.englishgrammartest.R;

import java.util.List;

import adtype.AdTypes;
import ads.BannerAdapter;
import ads.BannerAttachContinuation;
import ads.InterstitialAdHelper;
import ads.NativeAdHelper;
import app.ads.AppStoreOpener;
import app.billing.AppUtils;
import app.lesson.AdsRegistry;
import app.lesson.ChooseLevelFragment;
import app.lesson.MainFragment;
import app.lesson.MoreAppsFragment;
import app.levels.LevelProgress;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's one activity: screens are fragments in the container, the drawer holds the level menu
 * and More apps, and a banner frame sits below the screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAdHelper interstitialAdHelper;
    public NativeAdHelper nativeAdHelper;
    public DrawerLayout drawerLayout;
    public FrameLayout bannerFrame;
    public CheckedTextView menuBeginner;
    public CheckedTextView menuAdvanced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        bannerFrame = findViewById(R.id.banner_frame);
        menuBeginner = findViewById(R.id.menu_beginner);
        menuAdvanced = findViewById(R.id.menu_advanced);
        menuBeginner.setOnClickListener(this);
        menuAdvanced.setOnClickListener(this);
        findViewById(R.id.menu_more_apps).setOnClickListener(this);

        // Both full-screen helpers start loading right away, whether or not ads were removed; only
        // the banner's attaching below checks the flag.
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.preload();
        nativeAdHelper = new NativeAdHelper(AdTypes.NATIVE, this);
        nativeAdHelper.preload();
        // The banner is registered even when ads are removed, so code reading AdsRegistry.banner
        // finds an adapter.
        AdsRegistry.banner = new BannerAdapter(AdTypes.BANNER, this);
        if (!AppUtils.isAdsRemoved(this)) {
            // The attach runs as a coroutine on the main dispatcher, so it is posted and runs
            // after onCreate has returned.
            AppStoreOpener.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    new BannerAttachContinuation(AdsRegistry.banner, bannerFrame));
        }

        // On recreation the fragment manager restores the shown screen, so a new one is placed
        // only on a fresh start; level 0 means none chosen yet.
        if (savedInstanceState == null) {
            if (LevelProgress.getInstance(this).level == 0) {
                showFragment(new ChooseLevelFragment(), false);
            } else {
                updateLevelMenu();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.menu_more_apps) {
            drawerLayout.closeDrawers();
            showFragment(new MoreAppsFragment(), true);
            return;
        }
        // Any other click counts as a level choice: the beginner entry stores 1, anything else 2.
        LevelProgress.getInstance(this).setLevel(this, id == R.id.menu_beginner ? 1 : 2);
        updateLevelMenu();
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        // Screens opened with a back stack entry return to the previous one on back; the others
        // replace it for good.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Marks the stored level in the drawer and opens the home screen for it.
     */
    public void updateLevelMenu() {
        int level = LevelProgress.getInstance(this).level;
        menuBeginner.setChecked(level == 1);
        menuAdvanced.setChecked(level == 2);
        drawerLayout.closeDrawers();
        showFragment(new MainFragment(), false);
    }

    /**
     * While the test screen shows the banner the activity's frame is hidden; otherwise the banner
     * goes back into the frame.
     */
    public void showBannerInTest(boolean shownInTest) {
        if (shownInTest) {
            bannerFrame.setVisibility(View.GONE);
        } else {
            bannerFrame.setVisibility(View.VISIBLE);
            AdsRegistry.banner.attachTo(bannerFrame);
        }
    }

    /**
     * Asks the store for an owned remove_ads purchase; one found sets the remove-ads flag.
     */
    public void restoreRemoveAdsPurchase() {
        // The purchases listener does nothing, since this flow only queries owned items and never
        // buys.
        BillingClient client = BillingClient.newBuilder(this).setListener((result, purchases) -> { })
                .enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // runOnUiThread puts the toast on the main thread whichever thread delivers the
                // callback.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, R.string.nothing_to_restore, Toast.LENGTH_SHORT).show());
                    return;
                }
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), (queryResult, purchases) -> {
                    // The connection is closed once the answer is in, before the result is
                    // handled.
                    client.endConnection();
                    runOnUiThread(() -> onPurchasesRestored(purchases));
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void onPurchasesRestored(List<Purchase> purchases) {
        // The first purchased item listing remove_ads sets the flag and ends the loop; pending
        // ones don't count, and an empty list falls through to nothing to restore.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains("remove_ads")) {
                AppUtils.setAdsRemoved(this, true);
                Toast.makeText(this, R.string.ads_removed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this, R.string.nothing_to_restore, Toast.LENGTH_SHORT).show();
    }
}

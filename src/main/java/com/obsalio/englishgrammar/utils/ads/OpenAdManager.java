/*
 * Loads one app-open ad through the Google Mobile Ads SDK and shows it when MainActivity resumes,
 * but only if the configured interval has passed since a stored time. The constructor starts the
 * first load, then registers for activity lifecycle callbacks and as a process lifecycle observer.
 * The fields isLoading, appOpenAd and isShowingAd are shared by loadAd, its load callback and
 * onActivityResumed, and AdFullScreenCallback is handed this manager.
 */
package com.obsalio.englishgrammar.utils.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obsalio.englishgrammar.activity.MainActivity;

import app.billing.AppUtils;
import config.RemoteConfig;

import adcallback.AdFullScreenCallback;

public class OpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{
    /**
     * Stays null until a load succeeds; loadAd returns early while it is set, so at most one ad is
     * held.
     */
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public final String adUnitId;
    public final Application application;

    public OpenAdManager(Application application, String adUnitId) {
        this.adUnitId = adUnitId;
        this.application = application;
        loadAd();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Returning early stops duplicate requests while a load is in flight or an ad is already
        // held.
        if (this.isLoading || this.appOpenAd != null || this.application == null) {
            return;
        }
        this.isLoading = true;
        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new
                AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(@NonNull AppOpenAd ad) {
                        OpenAdManager.this.appOpenAd = ad;
                        OpenAdManager.this.isLoading = false;
                    }

                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the flag on failure leaves appOpenAd null, so the next
                        // MainActivity resume can try loading again.
                        OpenAdManager.this.isLoading = false;
                    }
                };

        AppOpenAd.load(this.application, adUnitId, request, loadCallback);
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
    {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }
    @Override
    public final void onActivityResumed(Activity activity) {
        // Only MainActivity resumes can show the ad; resumes of other activities are ignored.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // Blocks a second show while one is on screen; isShowingAd is set just before show.
        if (this.isShowingAd)
            return;

        AppUtils.preferences = this.application.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE);
        // A missing value reads as 0, so the check passes on first use; with a 30 second interval,
        // a time stored 10 seconds ago gives 10000 > 30000, false, so no ad shows.
        long time = AppUtils.preferences.getLong("beforTime", 0L);
        // Only show once the configured interval (in seconds) has passed since the stored time
        if((System.currentTimeMillis() - time) > RemoteConfig.getInstance().getOpenAdIntervalSeconds() * 1000L){
            // With no ad ready, this resume only starts a load; the ad can show on a later resume.
            if (this.appOpenAd == null) {
                loadAd();
                return;
            }

            this.appOpenAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
            this.isShowingAd = true;
            this.appOpenAd.show(activity);
        }
    }
}

/*
 * Loads a full-screen interstitial ad, shows it, and limits how often it appears. loadAd turns the
 * callback-based InterstitialAd.load into a suspending call whose result comes from
 * InterstitialLoadCallback. preload launches a main-thread coroutine that runs
 * CachedLoadContinuation. showAd reads the last close time from shared preferences and compares it
 * with the remote-config interval. It then either shows the ad held in loadedAd or runs the
 * caller's callback at once; failCount is shared with the load callback, which raises it on each
 * failure.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obsalio.englishgrammar.activity.MainActivity;

import app.ads.AppStoreOpener;
import app.billing.AppUtils;
import config.RemoteConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class InterstitialAdHelper extends AdAdapter {
    public static boolean sInitialized = false;
    public int failCount;
    public final Lazy remoteConfigLazy;

    public InterstitialAdHelper(Context context) {
        super(3, context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The remote config is fetched through RemoteConfigFactory on first use in showAd, not at
        // construction.
        this.remoteConfigLazy = LazyKt.lazy(RemoteConfigFactory.INSTANCE);
    }

    @Override
    public final Object loadAd(String adUnitId, Continuation continuation) {
        // getResult below returns the suspended marker until the load callback resumes this
        // continuation with the ad or with null.
        CancellableContinuationImpl suspendContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        suspendContinuation.initCancellability();
        InterstitialAd.load(this.context, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adUnitId, suspendContinuation, this));
        return suspendContinuation.getResult();
    }

    public final void preload() {
        AppStoreOpener.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), new CachedLoadContinuation(this));
    }

    public final void showAd(MainActivity mainActivity, Runnable callback) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        // With ads removed the callback runs straight away, and neither the preferences nor the
        // interval are read.
        if (AppUtils.isAdsRemoved(this.context)) {
            callback.run();
            return;
        }
        // If the preferences read fails, closedTime stays 0, so the elapsed time is huge and the
        // interval check passes.
        long closedTime = 0;
        try {
            // Also stores the preferences object in the static AppUtils.preferences field, which
            // other code shares.
            AppUtils.preferences = this.context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE);
            closedTime = AppUtils.preferences.getLong("beforTime", 0);
        } catch (Exception unused) {
        }
        long elapsed = System.currentTimeMillis() - closedTime;
        RemoteConfig remoteConfig = (RemoteConfig) this.remoteConfigLazy.getValue();
        Intrinsics.checkNotNull(remoteConfig);
        // skip the ad while the configured interval since the last one has not passed
        if (elapsed < remoteConfig.getAdIntervalSeconds() * 1000) {
            callback.run();
            return;
        }
        InterstitialAd interstitialAd = (InterstitialAd) this.loadedAd;
        if (interstitialAd != null) {
            interstitialAd.show(mainActivity);
            // The caller's callback goes to InterstitialShowCallback here instead of being run
            // directly.
            interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this, callback));
            return;
        }
        // No ad is held, so a new load starts and the caller carries on without waiting for it.
        preload();
        callback.run();
    }
}

package ads;

import android.content.Context;

import b9.Lazy;
import ca.v_2;

import com.applovin.impl.sdk.z_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obsalio.englishgrammar.activity.MainActivity;

import app.ads.AppStoreOpener;
import app.ads.CoroutineUtils;
import app.billing.AppUtils;
import config.RemoteConfig;
import da.d_2;
import f9.CoroutineSingletons;
import x9.g_2;

import x9.g0_2;

/**
 * Interstitial ads. Shows are limited by a remote-config interval and skipped entirely when ad
 * removal was purchased.
 */
public final class InterstitialAdHelper extends AdAdapter {
    public static boolean sInitialized = false;
    public int failCount;
    public final String logTag;
    public final Lazy remoteConfigLazy;

    public InterstitialAdHelper(Context context) {
        super(3, context);
        com.mbridge.msdk.activity.a_2.t(3, "adType");
        AppUtils.checkNotNullParameter(context, "context");
        this.logTag = "InterstitialUtils";
        this.remoteConfigLazy = AppStoreOpener.lazy(RemoteConfigFactory.INSTANCE);
    }

    @Override
    public final Object loadAd(String str, AdLoadContinuation adLoadContinuation) {
        g_2 suspendContinuation = new g_2(1, CoroutineUtils.intercepted(adLoadContinuation));
        suspendContinuation.t();
        InterstitialAd.load(this.context, str, new AdRequest.Builder().build(), new InterstitialLoadCallback(str, suspendContinuation, this));
        Object awaitResult = suspendContinuation.s();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitResult;
    }

    public final void preload() {
        d_2 dispatcher = g0_2.a;
        AppStoreOpener.launch(CoroutineUtils.scope(v_2.a), new CachedLoadContinuation(this, null));
    }

    /**
     * When no ad is shown, callback runs immediately. When an ad is shown, callback goes to the
     * full-screen content callback instead.
     */
    public final void showAd(MainActivity mainActivity, z_2 callback) {
        AppUtils.checkNotNullParameter(mainActivity, "activity");
        Context context2 = this.context;
        if (AppUtils.isRemoveAdsPurchased(context2)) {
            callback.run();
            return;
        }
        // If the preferences read fails, j stays 0, so the elapsed time is huge and the interval
        // check passes.
        long j = 0;
        try {
            AppUtils.prefs = context2.getSharedPreferences("APPSHAREPREFS", 0);
            j = AppUtils.prefs.getLong("beforTime", 0);
        } catch (Exception unused) {
        }
        // Example: with an interval of 60 s (60000 ms), an ad shown 30000 ms ago is skipped.
        long currentTimeMillis = System.currentTimeMillis() - j;
        RemoteConfig remoteConfig = (RemoteConfig) this.remoteConfigLazy.getValue();
        AppUtils.checkNotNull(remoteConfig);
        // skip the ad while the configured interval since the last one has not passed
        if (currentTimeMillis < ((long) (remoteConfig.getAdIntervalSeconds() * 1000))) {
            callback.run();
            return;
        }
        InterstitialAd interstitialAd = (InterstitialAd) this.loadedAd;
        if (interstitialAd != null) {
            interstitialAd.show(mainActivity);
            interstitialAd.setFullScreenContentCallback(new com.google.ads.mediation.d_2(this, callback));
            return;
        }
        // No ad is ready, so loading starts for a later call and the caller proceeds without
        // waiting.
        preload();
        callback.run();
    }
}

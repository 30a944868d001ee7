/*
 * Receives the result of one interstitial load and resumes the coroutine suspended in
 * InterstitialAdHelper.loadAd, with the loaded ad on success or with null on failure. On failure
 * it also logs an analytics event and may post a delayed DelayedTask for the helper.
 */
package ads;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import reporting.ErrorReporter;
import app.tasks.DelayedTask;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String adUnitId;
    public final CancellableContinuation continuation;
    public final InterstitialAdHelper helper;
   
    public InterstitialLoadCallback(String adUnitId, CancellableContinuationImpl continuation, InterstitialAdHelper helper) {
        this.adUnitId = adUnitId;
        this.continuation = continuation;
        this.helper = helper;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        try {
            AnalyticsLogger.logEvent("load_ad_error", "source", "admob_mediation", "type", "interstitial", "error_code", String.valueOf(loadAdError.getCode()));
            // failCount lives on the helper, so it counts failures across loads by the same
            // helper, not only this one.
            int failCount = helper.failCount + 1;
            helper.failCount = failCount;
            // retry loading once after a short delay
            if (failCount < 2) {
                new Handler().postDelayed(new DelayedTask(helper, 9), 5000);
            }
        } catch (Exception e) {
            // Errors from logging or scheduling are printed and reported but are not rethrown, so
            // the continuation is still resumed below.
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }
        super.onAdFailedToLoad(loadAdError);
        Intrinsics.checkNotNullParameter("load and show is load failed  " + adUnitId + "    " + loadAdError.getMessage() + "   " + loadAdError.getCode() + " ", "log");
        // Resuming with null makes the suspended loadAd return null to its caller.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        super.onAdLoaded(interstitialAd);
        AnalyticsLogger.logEvent("load_ad_success", "source", "admob_mediation", "type", "interstitial");
        Intrinsics.checkNotNullParameter("load and show is load onAdLoaded   " + this.adUnitId, "log");
        // loadAd returns this ad to its caller.
        this.continuation.resumeWith(interstitialAd);
    }
}

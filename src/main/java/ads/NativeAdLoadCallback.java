/*
 * Completes a successful native ad load: it logs a success event and resumes the coroutine
 * suspended in NativeAdHelper.loadAd with the loaded ad.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final CancellableContinuation continuation;

    public NativeAdLoadCallback(CancellableContinuationImpl resultCallback) {
        this.continuation = resultCallback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        AnalyticsLogger.logEvent("load_ad_success", "source", "admob_mediation", "type", "native");
        // In this code a native load gets a non-null result only here; failures go through
        // NativeAdListener.
        this.continuation.resumeWith(nativeAd);
    }
}

/*
 * Handles the non-success events of a native ad load. It logs clicks, impressions and load errors
 * to analytics, and on a load error it resumes the suspended NativeAdHelper.loadAd continuation
 * with null.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeAdListener extends AdListener {
    public final CancellableContinuation continuation;

    public NativeAdListener(CancellableContinuationImpl resultCallback) {
        this.continuation = resultCallback;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AnalyticsLogger.logEvent("click_ad", "source", "admob_mediation", "type", "native");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        super.onAdFailedToLoad(loadAdError);
        AnalyticsLogger.logEvent("load_ad_error", "source", "admob_mediation", "type", "native", "error_code", String.valueOf(loadAdError.getCode()));
        // Resuming with null makes loadAd return no ad; clicks and impressions only log and never
        // touch the continuation.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AnalyticsLogger.logEvent("show_ad", "source", "admob_mediation", "type", "native");
    }
}

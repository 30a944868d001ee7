package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.billing.AppUtils;

/**
 * The interstitial's screen: when it closes, the time is stored for the interval check, the ad is
 * dropped and the next one preloads; the callback runs whether or not the ad showed.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final InterstitialAdHelper helper;
    public final Runnable callback;

    public InterstitialShowCallback(InterstitialAdHelper helper, Runnable callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppUtils.setAdClosedTime(helper.context);
        helper.loadedAd = null;
        helper.preload();
        callback.run();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.run();
    }
}

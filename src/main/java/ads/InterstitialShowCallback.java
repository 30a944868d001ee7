package ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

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
        helper.context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()
                .putLong("beforTime", System.currentTimeMillis()).apply();
        helper.loadedAd = null;
        helper.preload();
        callback.run();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.run();
    }
}

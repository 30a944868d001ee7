package adcallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.obsalio.englishgrammar.utils.ads.OpenAdManager;

import app.billing.AppUtils;

/**
 * The app-open ad's screen: when it closes, the time is stored for the interval check and the
 * next ad loads.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final OpenAdManager manager;

    public AdFullScreenCallback(OpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppUtils.setAdClosedTime(manager.application);
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
    }
}

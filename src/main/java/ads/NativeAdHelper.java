package ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obsalio.englishgrammartest.R;

import app.ads.AppStoreOpener;
import app.billing.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Native ads: loading, preloading and binding an ad into a NativeAdView layout.
 */
public final class NativeAdHelper extends AdAdapter {
    public FrameLayout adContainer;

    /**
     * Registers the asset views by layout id, then fills each one that exists. An asset that is
     * null hides its view; otherwise the view is shown with the asset's content.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        // The casts assume these ids have these view types. A missing id registers null, and the
        // null checks below then skip that asset.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // The headline has no null branch, so it is set whatever the ad returns.
        if (nativeAdView.getHeadlineView() != null) {
            TextView textView = (TextView) nativeAdView.getHeadlineView();
            AppUtils.checkNotNull(textView);
            textView.setText(nativeAd.getHeadline());
        }
        if (nativeAdView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                AppUtils.checkNotNull(bodyView);
                // 4 is INVISIBLE: the view keeps its layout space.
                bodyView.setVisibility(4);
            } else {
                View bodyView2 = nativeAdView.getBodyView();
                AppUtils.checkNotNull(bodyView2);
                // Visibility is set in both branches, so the result never depends on the view's
                // earlier state.
                bodyView2.setVisibility(0);
                TextView textView2 = (TextView) nativeAdView.getBodyView();
                AppUtils.checkNotNull(textView2);
                textView2.setText(nativeAd.getBody());
            }
        }
        if (nativeAdView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                View callToActionView = nativeAdView.getCallToActionView();
                AppUtils.checkNotNull(callToActionView);
                callToActionView.setVisibility(4);
            } else {
                View callToActionView2 = nativeAdView.getCallToActionView();
                AppUtils.checkNotNull(callToActionView2);
                callToActionView2.setVisibility(0);
                Button button = (Button) nativeAdView.getCallToActionView();
                AppUtils.checkNotNull(button);
                button.setText(nativeAd.getCallToAction());
            }
        }
        if (nativeAdView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                View iconView = nativeAdView.getIconView();
                AppUtils.checkNotNull(iconView);
                // The icon uses 8 (GONE), so, unlike the other assets, its space collapses.
                iconView.setVisibility(8);
            } else {
                ImageView imageView = (ImageView) nativeAdView.getIconView();
                AppUtils.checkNotNull(imageView);
                NativeAd.Image icon = nativeAd.getIcon();
                AppUtils.checkNotNull(icon);
                imageView.setImageDrawable(icon.getDrawable());
                View iconView2 = nativeAdView.getIconView();
                if (iconView2 != null) {
                    iconView2.setVisibility(0);
                }
            }
        }
        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                View priceView = nativeAdView.getPriceView();
                AppUtils.checkNotNull(priceView);
                priceView.setVisibility(4);
            } else {
                View priceView2 = nativeAdView.getPriceView();
                AppUtils.checkNotNull(priceView2);
                priceView2.setVisibility(0);
                TextView textView3 = (TextView) nativeAdView.getPriceView();
                AppUtils.checkNotNull(textView3);
                textView3.setText(nativeAd.getPrice());
            }
        }
        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                View storeView = nativeAdView.getStoreView();
                AppUtils.checkNotNull(storeView);
                storeView.setVisibility(4);
            } else {
                View storeView2 = nativeAdView.getStoreView();
                AppUtils.checkNotNull(storeView2);
                storeView2.setVisibility(0);
                TextView textView4 = (TextView) nativeAdView.getStoreView();
                AppUtils.checkNotNull(textView4);
                textView4.setText(nativeAd.getStore());
            }
        }
        if (nativeAdView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                View starRatingView = nativeAdView.getStarRatingView();
                AppUtils.checkNotNull(starRatingView);
                starRatingView.setVisibility(4);
            } else {
                RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
                if (ratingBar != null) {
                    Double starRating = nativeAd.getStarRating();
                    AppUtils.checkNotNull(starRating);
                    // The Double rating is narrowed to float for RatingBar.
                    ratingBar.setRating((float) starRating.doubleValue());
                }
                View starRatingView2 = nativeAdView.getStarRatingView();
                if (starRatingView2 != null) {
                    starRatingView2.setVisibility(0);
                }
            }
        }
        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                View advertiserView = nativeAdView.getAdvertiserView();
                AppUtils.checkNotNull(advertiserView);
                advertiserView.setVisibility(4);
            } else {
                TextView textView5 = (TextView) nativeAdView.getAdvertiserView();
                if (textView5 != null) {
                    textView5.setText(nativeAd.getAdvertiser());
                }
                View advertiserView2 = nativeAdView.getAdvertiserView();
                if (advertiserView2 != null) {
                    advertiserView2.setVisibility(0);
                }
            }
        }
        // Kept last, after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public final Object loadAd(String str, Continuation adLoadContinuation) {
        // One continuation serves both listeners: forNativeAd resumes it with the ad, and the
        // AdListener resumes it with null.
        CancellableContinuationImpl suspendContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(adLoadContinuation), 1);
        suspendContinuation.initCancellability();
        AdLoader build = new AdLoader.Builder(this.context, str).forNativeAd(new NativeAdLoadCallback(suspendContinuation)).withAdListener(new NativeAdListener(suspendContinuation)).build();
        AppUtils.checkNotNullExpressionValue(build, "continuation ->\n        \u2026               }).build()");
        build.loadAd(new AdRequest.Builder().build());
        Object awaitResult = suspendContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitResult;
    }

    public final void preload() {
        AppStoreOpener.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), new NativeLoadContinuation(this));
    }

    /**
     * i is the ad type passed on to AdAdapter.
     */
    public NativeAdHelper(int i, Context context) {
        super(i, context);
    }
}

/*
 * Loads native ads and binds their assets into a NativeAdView layout. loadAd suspends on an
 * AdLoader whose two callbacks share one continuation: NativeAdLoadCallback resumes it with the
 * ad, and NativeAdListener resumes it with null on failure. preload launches a main-thread
 * coroutine that runs NativeLoadContinuation. populateNativeAdView is static and separate from
 * loading: it registers the layout's asset views by resource id, fills or hides each one from the
 * ad's data, and then binds the ad to the view.
 */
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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obsalio.englishgrammartest.R;

import app.ads.AppStoreOpener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class NativeAdHelper extends AdAdapter {
    public FrameLayout adContainer;

    /**
     * Any ad_* id the layout lacks gives null, and that asset's block below is skipped. Found
     * views must match the types they are used as: a MediaView for media, TextViews for headline,
     * body, price, store and advertiser, a Button for the call to action, an ImageView for the
     * icon and a RatingBar for the stars; otherwise a ClassCastException is thrown.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // The headline has no missing-asset branch: its visibility is not changed here, and it
        // receives whatever getHeadline returns.
        if (nativeAdView.getHeadlineView() != null) {
            TextView headlineText = (TextView) nativeAdView.getHeadlineView();
            Intrinsics.checkNotNull(headlineText);
            headlineText.setText(nativeAd.getHeadline());
        }
        if (nativeAdView.getBodyView() != null) {
            // A missing asset becomes INVISIBLE, so the view keeps its space and the layout does
            // not shift; price, store, stars and advertiser follow the same rule.
            if (nativeAd.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                Intrinsics.checkNotNull(bodyView);
                bodyView.setVisibility(View.INVISIBLE);
            } else {
                View bodyView = nativeAdView.getBodyView();
                Intrinsics.checkNotNull(bodyView);
                bodyView.setVisibility(View.VISIBLE);
                TextView bodyText = (TextView) nativeAdView.getBodyView();
                Intrinsics.checkNotNull(bodyText);
                bodyText.setText(nativeAd.getBody());
            }
        }
        if (nativeAdView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                View callToActionView = nativeAdView.getCallToActionView();
                Intrinsics.checkNotNull(callToActionView);
                callToActionView.setVisibility(View.INVISIBLE);
            } else {
                View callToActionView = nativeAdView.getCallToActionView();
                Intrinsics.checkNotNull(callToActionView);
                callToActionView.setVisibility(View.VISIBLE);
                Button button = (Button) nativeAdView.getCallToActionView();
                Intrinsics.checkNotNull(button);
                button.setText(nativeAd.getCallToAction());
            }
        }
        if (nativeAdView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                View iconView = nativeAdView.getIconView();
                Intrinsics.checkNotNull(iconView);
                // Unlike the other assets, the icon's space collapses.
                iconView.setVisibility(View.GONE);
            } else {
                // The drawable is set before the view is made visible, so it never shows an old
                // image.
                ImageView imageView = (ImageView) nativeAdView.getIconView();
                Intrinsics.checkNotNull(imageView);
                NativeAd.Image icon = nativeAd.getIcon();
                Intrinsics.checkNotNull(icon);
                imageView.setImageDrawable(icon.getDrawable());
                View iconView = nativeAdView.getIconView();
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                View priceView = nativeAdView.getPriceView();
                Intrinsics.checkNotNull(priceView);
                priceView.setVisibility(View.INVISIBLE);
            } else {
                View priceView = nativeAdView.getPriceView();
                Intrinsics.checkNotNull(priceView);
                priceView.setVisibility(View.VISIBLE);
                TextView priceText = (TextView) nativeAdView.getPriceView();
                Intrinsics.checkNotNull(priceText);
                priceText.setText(nativeAd.getPrice());
            }
        }
        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                View storeView = nativeAdView.getStoreView();
                Intrinsics.checkNotNull(storeView);
                storeView.setVisibility(View.INVISIBLE);
            } else {
                View storeView = nativeAdView.getStoreView();
                Intrinsics.checkNotNull(storeView);
                storeView.setVisibility(View.VISIBLE);
                TextView storeText = (TextView) nativeAdView.getStoreView();
                Intrinsics.checkNotNull(storeText);
                storeText.setText(nativeAd.getStore());
            }
        }
        if (nativeAdView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                View starRatingView = nativeAdView.getStarRatingView();
                Intrinsics.checkNotNull(starRatingView);
                starRatingView.setVisibility(View.INVISIBLE);
            } else {
                RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
                if (ratingBar != null) {
                    Double starRating = nativeAd.getStarRating();
                    Intrinsics.checkNotNull(starRating);
                    // getStarRating gives a Double, for example 4.5, which is narrowed to the
                    // float 4.5f for the RatingBar.
                    ratingBar.setRating((float) starRating.doubleValue());
                }
                View starRatingView = nativeAdView.getStarRatingView();
                if (starRatingView != null) {
                    starRatingView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                View advertiserView = nativeAdView.getAdvertiserView();
                Intrinsics.checkNotNull(advertiserView);
                advertiserView.setVisibility(View.INVISIBLE);
            } else {
                TextView advertiserText = (TextView) nativeAdView.getAdvertiserView();
                if (advertiserText != null) {
                    advertiserText.setText(nativeAd.getAdvertiser());
                }
                View advertiserView = nativeAdView.getAdvertiserView();
                if (advertiserView != null) {
                    advertiserView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs last, after every asset view has been registered and filled, so the ad is bound to
        // the finished view.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public final Object loadAd(String adUnitId, Continuation continuation) {
        // The continuation is cancellable, and the caller stays suspended until one of the two
        // callbacks resumes it.
        CancellableContinuationImpl suspendContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        suspendContinuation.initCancellability();
        // Success and failure arrive through separate objects that hold the same continuation, so
        // the result is the NativeAd on success and null on failure.
        AdLoader adLoader = new AdLoader.Builder(this.context, adUnitId).forNativeAd(new NativeAdLoadCallback(suspendContinuation)).withAdListener(new NativeAdListener(suspendContinuation)).build();
        Intrinsics.checkNotNullExpressionValue(adLoader, "continuation ->\n        \u2026               }).build()");
        // Loading starts only after both callbacks are attached, so each outcome already has a
        // handler.
        adLoader.loadAd(new AdRequest.Builder().build());
        return suspendContinuation.getResult();
    }

    public final void preload() {
        // Returns at once, and a new coroutine scope is created for each call and not kept.
        AppStoreOpener.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), new NativeLoadContinuation(this));
    }

    /**
     * adType is the ad type passed on to AdAdapter.
     */
    public NativeAdHelper(int adType, Context context) {
        super(adType, context);
    }
}

package app.lesson;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obsalio.englishgrammartest.R;

import ads.NativeAdHelper;

/**
 * The native ad screen shown over a test: the loaded native ad, a close button and a button that
 * restores the remove-ads purchase.
 */
public class InterstitialFragment extends BaseFragment {
    public NativeAdView nativeAdView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_native_ad;
    }

    @Override
    public final void initViews(View view) {
        this.nativeAdView = view.findViewById(R.id.native_ad_view);
        view.findViewById(R.id.btn_close).setOnClickListener(new NavClickListener(this, 0));
        view.findViewById(R.id.btn_remove_ads).setOnClickListener(new NavClickListener(this, 1));
    }

    @Override
    public final void onReady() {
        NativeAdHelper.populateNativeAdView((NativeAd) this.nativeAdHelper.loadedAd, this.nativeAdView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}

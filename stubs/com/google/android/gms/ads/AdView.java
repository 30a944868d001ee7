/* Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README),
   used by this app's build and tests. Loads show a plain "Ad" placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Unlike the SDK, which throws if the ad size or unit id is unset, this stub accepts nulls,
     * fetches nothing and shows a grey "Ad" text whose height wraps its content when no size is
     * set.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = FullScreenAd.loadError();
        FullScreenAd.post(() -> {
            if (error == null) {
                showPlaceholder();
            }
            if (adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    private void showPlaceholder() {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSize != null) {
            height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        }
        removeAllViews();
        addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}

/* Stub-only base of the Mobile Ads stand-in (stubs/, see README), used by this app's build and
   tests; not an SDK class. It has show() for InterstitialAd and AppOpenAd and the load helpers. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    // Callbacks arrive on the main looper, never inside the caller's own call.
    protected static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    // The error a load started now reports, or null when it succeeds.
    protected static LoadAdError loadError() {
        int code = StandInAds.failLoadsWithCode;
        return code >= 0 ? new LoadAdError(code, "stand-in load failure") : null;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    // Opens a placeholder full-screen dialog. The callback is read when each event fires, as the
    // app sets it only after calling show().
    public void show(Activity activity) {
        if (shown) {
            post(() -> {
                if (callback != null) {
                    AdError error = new AdError(1, "The ad has already been shown.");
                    callback.onAdFailedToShowFullScreenContent(error);
                }
            });
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
    }
}

/*
 * Wires the OK, Rate and Later buttons of a rate dialog view to one click handler that always
 * dismisses the dialog. Rate also records the rating and opens the store page for this app's own
 * package name. The constructor reads the "rta_opt_out" flag from the "RateThisApp" preferences:
 * when it is set, only the OK button shows in place of the rate layout.
 */
package app.lesson;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ads.AppStoreOpener;
import app.util.RateHelper;
import com.airbnb.lottie.LottieAnimationView;
import com.obsalio.englishgrammartest.R;

public final class RateDialogController
        implements View.OnClickListener {

    public final TestResultFragment owner;
    public final Dialog             dialog;
    public final LottieAnimationView animationView;
    public final View               rateLayout;

    public RateDialogController(TestResultFragment owner, Dialog dialog, View dialogView) {
        this.owner = owner;
        animationView = dialogView.findViewById(R.id.lottieView);
        rateLayout = dialogView.findViewById(R.id.layout_rate);
        TextView okBtn = dialogView.findViewById(R.id.txt_ok);
        TextView rateBtn = dialogView.findViewById(R.id.txt_rate);
        TextView laterBtn = dialogView.findViewById(R.id.txt_later);
        okBtn.setOnClickListener(this);
        laterBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);

        this.dialog = dialog;
        Context ctx = dialogView.getContext();
        boolean optedOut = ctx.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
                .getBoolean("rta_opt_out", false);
        rateLayout.setVisibility(optedOut ? View.GONE : View.VISIBLE);
        okBtn.setVisibility(optedOut ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
        // Later and OK differ only in which layout shows them; both just close the dialog.
        switch (v.getId()) {
            case R.id.txt_later:
            case R.id.txt_ok:
                dialog.dismiss();
                break;
            case R.id.txt_rate:
                // Recorded before the store opens, so the rating is kept even if the store launch
                // leaves the app.
                RateHelper.recordRate(v.getContext());
                Context ctx = v.getContext();
                AppStoreOpener.openAppStore(ctx, ctx.getPackageName());
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}

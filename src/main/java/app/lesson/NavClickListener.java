package app.lesson;

import android.view.View;

/**
 * Routes a click by mode: 0 goes back through the host activity; any other value restores the
 * remove-ads purchase.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final InterstitialFragment owner;

    public NavClickListener(InterstitialFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        BaseFragment interstitialFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = InterstitialFragment.marker;
                interstitialFragment.activity.onBackPressed();
                return;
            default:
                int i3 = InterstitialFragment.marker;
                interstitialFragment.activity.restoreRemoveAdsPurchase();
                return;
        }
    }
}

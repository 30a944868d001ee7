/*
 * Click listener for InterstitialFragment. Mode 0 hands the press to the activity's back handling;
 * any other mode asks MainActivity to restore the remove-ads purchase.
 */
package app.lesson;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final InterstitialFragment owner;

    public NavClickListener(InterstitialFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner.activity is set in onActivityCreated, so clicks must come after that step.
        switch (this.mode) {
            case 0:
                this.owner.activity.onBackPressed();
                return;
            default:
                this.owner.activity.restoreRemoveAdsPurchase();
                return;
        }
    }
}

/* Stand-in for the Play Billing Library interface of this name (stubs/, see README),
   used by this app's build and tests. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}

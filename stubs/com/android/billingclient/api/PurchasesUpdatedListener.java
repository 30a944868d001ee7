/* Stand-in for the Play Billing Library interface of this name (stubs/, see README),
   used by this app's build and tests. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}

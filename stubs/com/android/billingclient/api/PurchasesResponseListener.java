/* Stand-in for the Play Billing Library interface of this name (stubs/, see README),
   used by this app's build and tests. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}

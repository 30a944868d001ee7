/* Stub-only test hook of the Play Billing stand-in (stubs/, see README), used by this app's
   tests; not a library class. Owns nothing until a test adds it. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlayStore {
    private static final List<String[]> OWNED = new ArrayList<>();

    public static void addOwnedPurchase(String productType, String productId) {
        OWNED.add(new String[] {productType, productId});
    }

    public static void clear() {
        OWNED.clear();
    }

    static List<Purchase> owned(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String[] entry : OWNED) {
            if (entry[0].equals(productType)) {
                purchases.add(new Purchase(entry[1]));
            }
        }
        return purchases;
    }
}

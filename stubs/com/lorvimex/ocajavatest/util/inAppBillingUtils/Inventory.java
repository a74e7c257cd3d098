// Billing stand-in: the products found by IabHelper.queryInventoryAsync. It holds the details
// the store gave and no purchase.
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> mSkuDetails = new HashMap<>();

    void addSkuDetails(String sku, SkuDetails details) {
        mSkuDetails.put(sku, details);
    }

    /** Null when the product is unknown. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuDetails.get(sku);
    }

    /** False: the stand-in store owns no purchase. */
    public boolean hasPurchase(String sku) {
        return false;
    }

    /** Null: the stand-in store owns no purchase. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}

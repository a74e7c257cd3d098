// Billing stand-in: a completed purchase of one product. Only a paid IabHelper.Store (tests only)
// leads to one.
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

public class Purchase {
    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}

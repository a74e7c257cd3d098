// Billing stand-in: the details of one product, its formatted price. Only a test's
// IabHelper.Store makes them; the default store knows no product.
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

public class SkuDetails {
    private final String mPrice;

    public SkuDetails(String price) {
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }
}

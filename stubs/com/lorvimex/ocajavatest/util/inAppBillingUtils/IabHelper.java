// Billing stand-in for the in-app billing helper. It answers UNPAID: setup succeeds, the inventory
// holds no purchase and no product details (so no price is known), and a purchase flow ends with
// a failure result. No billing service is contacted and the key argument is ignored.
// The seam: the public static field IabHelper.store decides what the store knows. Its default,
// UNPAID, knows no product and refuses every purchase. It exists for tests only: no main-code
// class may install another store.
// Every result is delivered to its listener on the main thread (Handler on
// Looper.getMainLooper()), after the call returns; a disposed helper delivers nothing more.
package com.lorvimex.ocajavatest.util.inAppBillingUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    /** What the store knows: the details of a product (null when unknown) and whether it sells it. */
    public interface Store {
        SkuDetails detailsFor(String sku);

        boolean purchase(String sku);
    }

    /** The default store: no product details, every purchase refused. */
    public static final Store UNPAID = new Store() {
        @Override
        public SkuDetails detailsFor(String sku) {
            return null;
        }

        @Override
        public boolean purchase(String sku) {
            return false;
        }
    };

    /** The seam: tests only may set a paid store here. */
    public static Store store = UNPAID;

    private boolean mDisposed;

    /** The key is ignored. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        deliver(() -> listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful.")));
    }

    /** The inventory holds the store's details of the given products, and no purchase. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        final Inventory inventory = new Inventory();
        if (querySkuDetails) {
            List<String> skus = new ArrayList<>();
            if (moreItemSkus != null) {
                skus.addAll(moreItemSkus);
            }
            if (moreSubsSkus != null) {
                skus.addAll(moreSubsSkus);
            }
            for (String sku : skus) {
                SkuDetails details = store.detailsFor(sku);
                if (details != null) {
                    inventory.addSkuDetails(sku, details);
                }
            }
        }
        deliver(() -> listener.onQueryInventoryFinished(
                new IabResult(IabResult.OK, "Inventory refresh successful."), inventory));
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        if (listener != null) {
            deliver(() -> listener.onConsumeFinished(
                    purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku())));
        }
    }

    /**
     * Starts no screen: the result goes straight to the listener, a Purchase when the store sells
     * the product, else a failure result (the default).
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (store.purchase(sku)) {
            deliver(() -> listener.onIabPurchaseFinished(
                    new IabResult(IabResult.OK, "Purchase successful."), new Purchase(sku)));
        } else {
            deliver(() -> listener.onIabPurchaseFinished(
                    new IabResult(IabResult.NOT_PAID, "Purchase not completed: billing is not available."), null));
        }
    }

    /** False: launchPurchaseFlow starts no activity, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws IabAsyncInProgressException {
        mDisposed = true;
    }

    private void deliver(final Runnable result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDisposed) {
                result.run();
            }
        });
    }

    /** Declared by the calls that start a billing operation; the stand-in never throws it. */
    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}

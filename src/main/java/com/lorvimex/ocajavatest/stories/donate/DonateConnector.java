/*
 * Wraps IabHelper for the donation flow. start creates the helper and begins setup; a successful
 * setup queries the inventory for the SKUs from Products, and the result becomes a
 * ProductViewModel list for DonateEvents, with owned items sent for consumption. buyProduct
 * launches a purchase whose success opens ThankYouDonateActivity. stop disposes the helper and
 * clears mHelper, which onIabSetupFinished, onActivityResult and buyProduct guard against.
 */
package com.lorvimex.ocajavatest.stories.donate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.donate.thankYou.ThankYouDonateActivity;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.IabHelper;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.IabResult;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.Inventory;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.Purchase;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class DonateConnector implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener,
        IabHelper.OnIabPurchaseFinishedListener,
        IabHelper.OnConsumeFinishedListener {
    private static final String LOG_TAG = "DonateConnector";

    private IabHelper mHelper;
    /**
     * An Activity, since it is passed to the purchase flow and used to start the thank-you screen.
     */
    private final Activity mContext;
    private DonateEvents mDonateEventsListener;

    public DonateConnector(Activity context) {
        mContext = context;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A failed setup is only logged; no inventory query runs and no products are reported.
        if (!result.isSuccess()) {
            Log.d(LOG_TAG, "Problem setting up In-app Billing: " + result);

            return;
        }

        // At this point, we can query the inventory for information on the purchased items
        if (mHelper != null) {
            // Skipped if stop already cleared the helper; a busy helper drops the query, so no
            // products are reported.
            try {
                mHelper.queryInventoryAsync(true, Products.getSkus(), new ArrayList<>(), this);
            } catch (IabHelper.IabAsyncInProgressException ignored) {
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        if (result.isFailure()) {
            return;
        }

        List<ProductViewModel> products = new ArrayList<>();
        // Walks SKUs in Products order, keeping only those the inventory has details for, so the
        // list follows Products order minus missing entries.
        for (String sku : Products.getSkus()) {
            SkuDetails skuDetails = inv.getSkuDetails(sku);
            if (skuDetails != null) {
                String price = skuDetails.getPrice();

                Log.d(LOG_TAG, "For product " + sku + " the price is " + price);

                ProductViewModel viewModel = new ProductViewModel();
                viewModel.setPrice(price);
                viewModel.setSku(sku);
                viewModel.setPurchased(inv.hasPurchase(sku));

                // In In-app Billing, consuming an owned item makes it purchasable again; a failure
                // to start consuming is only printed.
                if (inv.hasPurchase(sku)) {
                    try {
                        mHelper.consumeAsync(inv.getPurchase(sku), this);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }

                products.add(viewModel);
            }
        }

        // Without a listener the built list is discarded.
        if (mDonateEventsListener != null) {
            mDonateEventsListener.onProductsAvailable(products);
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            Log.e(LOG_TAG, "Error purchasing: " + result);

            return;
        }

        ThankYouDonateActivity.start(mContext);
    }

    public void start() {
        // The billing key is read from a string resource and handed to the helper.
        String base64EncodedPublicKey = mContext.getResources().getString(R.string.encode_api_key);

        mHelper = new IabHelper(mContext, base64EncodedPublicKey);
        mHelper.startSetup(this);
    }

    public void stop() {
        if (mHelper != null) {
            try {
                // Exceptions from dispose are swallowed so stop always reaches the line that
                // clears the reference.
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException ignored) {
            } catch (IllegalArgumentException e) {
            }
        }

        mHelper = null;
    }

    public void setEventsListener(DonateEvents listener) {
        mDonateEventsListener = listener;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // False when no helper exists, letting the activity pass the result to its superclass.
        return mHelper != null
                && mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void buyProduct(String sku) {
        try {
            // A null helper, before start or after stop, or a busy helper raises an exception that
            // is swallowed, so the tap has no effect.
            mHelper.launchPurchaseFlow(mContext, sku, 10001,   this, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
        } catch (IabHelper.IabAsyncInProgressException | NullPointerException e) {

        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (!result.isSuccess()) {
            try {
                // A failed consume is retried once, passing null instead of this as the listener.
                mHelper.consumeAsync(purchase, null);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    public interface DonateEvents {
        void onProductsAvailable(@NonNull List<ProductViewModel> products);
    }
}

/*
 * Looks up the price of the upgrade-pro in-app product through IabHelper and passes it to a
 * DonateEvents listener. start creates the helper and begins setup. When setup succeeds, inventory
 * is queried with details for the single SKU, and the result is wrapped in a list of
 * ProductViewModel. stop disposes the helper and clears it, and onActivityResult forwards results
 * to the helper only while one exists.
 */
package com.lorvimex.ocajavatest.stories.updatePro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.donate.ProductViewModel;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.IabHelper;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.IabResult;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.Inventory;
import com.lorvimex.ocajavatest.util.inAppBillingUtils.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateProPriceProvider implements
        IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    private static final String LOG_TAG = UpdateProPriceProvider.class.getSimpleName();

    private static final String UPGRADE_PRO_SKU = "upgrade_pro_price";

    private final Activity mContext;

    private DonateEvents mDonateEventsListener;

    private IabHelper mHelper;

    UpdateProPriceProvider(Activity context) {
        mContext = context;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            Log.d(LOG_TAG, "Problem setting up In-app Billing: " + result);
            return;
        }
        // stop may have run before setup finished; in that case no query is started.
        if (mHelper == null) {
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        try {
            List<String> skuListSubs = Collections.singletonList(UPGRADE_PRO_SKU);
            // If a query is already running, the exception is swallowed, so no new query starts
            // and this instance gets no callback for it.
            mHelper.queryInventoryAsync(true, skuListSubs, new ArrayList<String>(), this);
        } catch (IabHelper.IabAsyncInProgressException ignored) {
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            return;
        }
        List<ProductViewModel> donateProducts = new ArrayList<>();

        // If the store returns no details for the SKU, the listener receives an empty list.
        SkuDetails sku = inventory.getSkuDetails(UPGRADE_PRO_SKU);
        if (sku != null) {
            String price = sku.getPrice();
            ProductViewModel productViewModel = new ProductViewModel();
            productViewModel.setPrice(price);
            productViewModel.setSku(UPGRADE_PRO_SKU);
            donateProducts.add(productViewModel);
        }
        // Results that arrive with no listener set are dropped.
        if (mDonateEventsListener != null) {
            mDonateEventsListener.onProductsAvailable(donateProducts);
        }
    }

    public void start() {
        String base64EncodedPublicKey = mContext.getResources()
                .getString(R.string.encode_api_key);
        mHelper = new IabHelper(mContext, base64EncodedPublicKey);
        mHelper.startSetup(this);
    }

    public void stop() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IllegalArgumentException | IabHelper.IabAsyncInProgressException ignored) {
            }
        }
        // Cleared even when dispose throws, so later callbacks and onActivityResult see no helper.
        mHelper = null;
    }

    public void setEventsListener(DonateEvents donateEventsListener) {
        mDonateEventsListener = donateEventsListener;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when there is no helper or the helper did not handle the result, so the
        // caller can handle it instead.
        return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);

    }

    public interface DonateEvents {
        void onProductsAvailable(List<ProductViewModel> donateProducts);
    }
}

/*
 * Shows donation options and relays purchases through DonateConnector. onCreate starts the billing
 * connection; when the connector reports the available products, each gets a thank-you message by
 * position and DonateView lists them. A tapped row's SKU goes back to the connector to buy.
 * Activity results are offered to the connector first, and onDestroy stops it so its billing
 * helper is disposed.
 */
package com.lorvimex.ocajavatest.stories.donate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.lorvimex.ocajavatest.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DonateActivity extends AppCompatActivity
        implements DonateButtonsAdapter.Events, DonateConnector.DonateEvents {
    private static final String LOG_TAG = "DonateActivity";

    private DonateConnector mDonateConnector;
    private DonateView mDonateView;

    /**
     * Opens this screen from any Context through an explicit Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DonateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        showFeaturedDonateMessage();

        mDonateConnector = new DonateConnector(this);
        // The listener is set before start so the product callback that follows billing setup
        // reaches this activity.
        mDonateConnector.setEventsListener(this);
        mDonateConnector.start();

        mDonateView = new DonateView(findViewById(R.id.activity_donate), this);
    }

    public void onDestroy() {
        super.onDestroy();
        if (mDonateConnector != null) {
            // Disposes the billing helper; the connector also drops its reference, so later
            // activity results fall through to the superclass.
            mDonateConnector.stop();
        }
    }
    @Override
    public void onProductSelected(String sku) {
        mDonateConnector.buyProduct(sku);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mDonateConnector.onActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper, so pass it on
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(LOG_TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onProductsAvailable(List<ProductViewModel> products) {
        // Message i goes to the i-th product reported, so a SKU skipped for missing details shifts
        // the pairing; the capacity argument only presizes the list.
        List<String> messages = new ArrayList<>(products.size());
        messages.add("I like the app, here is my appreciation!");
        messages.add("I'm impressed, polish it further!");
        messages.add("Thank's for creating this project, here's a coffee (or some beer) for you!");
        messages.add("Wow, I am stunned. Let me take you to the movies!");
        messages.add("I really appreciate your work, let's grab some lunch!");
        messages.add("That's some awesome stuff you did right there, dinner is on me!");

        for (int i = 0; i < products.size(); i++) {
            ProductViewModel product = products.get(i);
            product.setMessage(messages.get(i));
        }

        mDonateView.showProducts(products);
    }

    private void showFeaturedDonateMessage() {
    }
}

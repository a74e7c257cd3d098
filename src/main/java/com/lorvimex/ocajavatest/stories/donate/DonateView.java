package com.lorvimex.ocajavatest.stories.donate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvimex.ocajavatest.R;

import java.util.List;

/**
 * Owns the RecyclerView that lists donation products in a vertical LinearLayoutManager, forwarding
 * row selections to the given listener.
 */
class DonateView {
    private final RecyclerView mRecyclerView;
    private final DonateButtonsAdapter.Events mDonateButtonListener;

    DonateView(View donateActivityView, DonateButtonsAdapter.Events listener) {
        mRecyclerView = donateActivityView.findViewById(R.id.containerPrices);
        mDonateButtonListener = listener;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(donateActivityView.getContext()));
    }

    void showProducts(List<ProductViewModel> products) {
        // Each call installs a new adapter over the given list, replacing any earlier one.
        mRecyclerView.setAdapter(new DonateButtonsAdapter(products, mDonateButtonListener));
    }
}

/*
 * Binds one donation row, showing a product's price and message, and reports taps to Events with
 * the row's adapter position.
 */
package com.lorvimex.ocajavatest.stories.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvimex.ocajavatest.R;

public class DonateButtonViewHolder extends RecyclerView.ViewHolder {
    private final TextView mPrice;
    private final TextView mMessage;
    private final Events mListener;

    DonateButtonViewHolder(View itemView, Events listener) {
        super(itemView);

        mPrice = itemView.findViewById(R.id.donationSum);
        mMessage = itemView.findViewById(R.id.donationMessage);

        this.mListener = listener;
        // The position is read when the click happens, not when the holder was bound, so it
        // follows later changes to the list.
        itemView.setOnClickListener(view ->
                this.mListener.onItemClicked(this.getAdapterPosition()));
    }

    public void show(ProductViewModel product) {
        mPrice.setText(product.getPrice());
        mMessage.setText(product.getMessage());
    }

    @FunctionalInterface
    interface Events {
        void onItemClicked(int adapterPosition);
    }
}
